/*
 * Visitor that collects the nodes whose cluster id matches the given one, in visiting order; the
 * widget's getClusterNodes runs it over a subtree and returns its list.
 */
package com.eltaren.admin.bean.visualisation;

import java.util.ArrayList;
import java.util.List;

class ClusterNodeAccumulator implements ITreeNodeVisitor
{
   private int _clusterid;
   private ArrayList<TreeNode> _list;
   
   public ClusterNodeAccumulator(int clusterid)
   {
      _clusterid = clusterid;
      _list = new ArrayList<TreeNode>();
   }

   @Override
   public void visit(TreeNode node)
   {
      if (node.getCluster() == _clusterid)
      {
         _list.add(node);
      }
   }
   
   public List<TreeNode> getNodes()
   {
      return _list;
   }

}
