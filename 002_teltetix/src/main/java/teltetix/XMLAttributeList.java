/*
 * Keeps XMLAttributeCore objects in ListBase and hands them out as XMLAttribute wrappers:
 * wrapObject and unwrapObject let the base class convert, and clone copies every core into a new
 * list with the same readOnly flag.
 */
package teltetix;

import ObleZa.XMLAttributeCore;
import ObleZa.ListBase;

import java.util.List;
import java.util.Vector;

public final class XMLAttributeList extends ListBase implements Cloneable  {
  XMLAttributeList(List vec, boolean readOnly) {
    super(vec, readOnly);
  }

  
  protected XMLAttribute wrap(XMLAttributeCore e) {
    return new XMLAttribute(e);
  }
  
  protected XMLAttributeCore unwrap(XMLAttribute e) {
    return e.getHandle();
  }
  
  public XMLAttribute item(int idx) {
    return (XMLAttribute)get(idx);
  }
  
  @Override
  public boolean addAll(java.util.Collection c) {
    return addAll(size(), c);
  }
  
  @Override
  public boolean addAll(int index, java.util.Collection c) {
    
    if(readOnly)
      throw new java.lang.UnsupportedOperationException("Operation prohibited: list is read-only.");
    
    // Returns true whenever c has any element. Each element is cloned and inserted at consecutive
    // positions, so index 2 with [a, b] puts a copy of a at 2 and a copy of b at 3, keeping c's
    // order; an element that is not an XMLAttribute fails the cast.
    boolean ret = false;
    java.util.Iterator it = c.iterator();
    if(it.hasNext()) ret = true;
    while(it.hasNext()) {
      Object next = it.next();
      try {
        add(index, (XMLAttribute)((XMLAttribute)next).clone());
      }
      catch(CloneNotSupportedException __ex) {
        
        add(index, next);
      }
      index++;
    }
    return ret;
  }

  @Override
  public int size() {return super.size(); }

  @Override
  public Object clone() throws CloneNotSupportedException
  {
    Vector vec = new Vector();
    for(int i = 0; i < size(); i++) {
      XMLAttributeCore handle = unwrap((XMLAttribute)get(i));
      vec.add(handle.clone());
    }
    return new XMLAttributeList(vec, readOnly);
  }

  @Override
  protected Object unwrapObject(Object o)
  {
    return unwrap((XMLAttribute)o);
  }

  @Override
  protected Object wrapObject(Object o)
  {
    return wrap((XMLAttributeCore)o);
  }
}
