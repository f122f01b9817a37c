/*
 * Shows a two-level expandable list in which each outer group is an indented text row and each
 * child row is itself a nested ExpandableListView. For every child, getChildView builds a fresh
 * TreeViewAdapter holding just that one TreeNode. It passes along the shared context, selectedId
 * and child click listener, so clicks and the selection mark reach the inner lists. The nested
 * list's height is set by hand: one 48-pixel row while collapsed, grown on expand to fit its
 * children.
 */
package com.calrizo.taltatra.context.relationship.selectindustry;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SuperTreeViewAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Each entry becomes one outer group, and its children list gives both that group's child
     * count and its nested lists.
     */
    private List<SuperTreeNode> nodes = new ArrayList<>();
    private ExpandableListView.OnChildClickListener childClickListener;
    private ExpandableListView listView;
    private int selectedId;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return nodes.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new nested list and a new adapter are built on every call; convertView is not reused.
        final ExpandableListView childListView = createListView();
        TreeViewAdapter adapter = new TreeViewAdapter(context, 0, listView, selectedId);
        // getNodes returns the new adapter's own empty list, so after the add it holds only this
        // node, and setNodes hands back that same list.
        List<TreeViewAdapter.TreeNode> list = adapter.getNodes();
        final TreeViewAdapter.TreeNode node = (TreeViewAdapter.TreeNode) getChild(groupPosition, childPosition);
        list.add(node);
        adapter.setNodes(list);
        childListView.setAdapter(adapter);
        childListView.setOnChildClickListener(childClickListener);
        childListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int arg0) {
                // The height covers the group row, one 48-pixel row per child and 10 extra; with 3
                // children that is (3 + 1) * 48 + 10 = 202 pixels.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (node.children.size() + 1) * 48 + 10);
                childListView.setLayoutParams(lp);
            }
        });
        childListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int arg0) {
                // Collapsing returns to a single row, the same height createListView starts with.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 48);
                childListView.setLayoutParams(lp);
            }
        });
        // Indents the nested list by 76 pixels, the same as the group text in getGroupView.
        childListView.setPadding(76, 0, 0, 0);
        return childListView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return nodes.get(groupPosition).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return nodes.get(groupPosition).group;
    }

    @Override
    public int getGroupCount() {
        return nodes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv = TreeViewAdapter.createTextView(context);
        // The group object is shown through its toString.
        tv.setText(getGroup(groupPosition).toString());
        tv.setPadding(76, 0, 0, 0);
        return tv;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public SuperTreeViewAdapter(
            Context _context,
            ExpandableListView.OnChildClickListener _childClickListener,
            ExpandableListView listView, int selectedId) {
        context = _context;
        childClickListener = _childClickListener;
        this.listView = listView;
        this.selectedId = selectedId;
    }

    public void clearNodes() {
        nodes.clear();
    }

    public ExpandableListView createListView() {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 48);
        ExpandableListView elv = new ExpandableListView(context);
        elv.setLayoutParams(lp);
        return elv;
    }


    /**
     * Pairs an outer group label with the TreeNodes that each become one nested list under it.
     */
    public static class SuperTreeNode {
        Object group;
        List<TreeViewAdapter.TreeNode> children = new ArrayList<>();
    }
}
