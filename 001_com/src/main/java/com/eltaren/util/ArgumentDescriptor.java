package com.eltaren.util;

/**
 *
 * This class is used to store the metadata of an argument
 */
class ArgumentDescriptor {

   /**
    * Name and default are trimmed on construction, so surrounding spaces in annotations are
    * ignored.
    */
   private String _name;
   private String _default;
   private Object _value;
   private Class<? extends Object> _type;
   private boolean _emptyAllowed;

   /**
    * Creates a new instance of ArgumentDescriptor
    */
   public ArgumentDescriptor(CommandLineArg arg, Class<? extends Object> type) {
      _default = arg.def().trim();
      _name = arg.name().trim();
      // Stays null until CommandLineApp stores the converted value before invoking the command.
      _value = null;
      _type = type;
      _emptyAllowed = arg.emptyAllowed();
   }

   /**
    * Creates a new instance of ArgumentDescriptor
    */
   public ArgumentDescriptor(String name, String def, Class<? extends Object> type) {
      // name and def must be non-null, since both are trimmed.
      _default = def.trim();
      _name = name.trim();
      _type = type;
      // Descriptors built here never allow an empty value unless setEmptyAllowed is called later.
      _emptyAllowed = false;
   }

   /**
    * The name of the argument
    */
   public String getName() {
      return _name;
   }

   /**
    * The default value to use
    */
   public String getDefault() {
      return _default;
   }

   /**
    * The value given to the argument
    */
   public Object getValue() {
      return _value;
   }

   /**
    * Sets the value
    */
   public void setValue(Object value) {
      // Holds the converted object, not the raw command-line text.
      _value = value;
   }

   /**
    * The type of the argument
    */
   public Class<? extends Object> getType() {
      return _type;
   }

   /**
    * Sets whether an empty value is allowed
    */
   public void setEmptyAllowed(boolean allowed) {
      _emptyAllowed = allowed;
   }

   /**
    * Whether an empty value is allowed
    */
   public boolean getEmptyAllowed() {
      return _emptyAllowed;
   }

}
