/*
 * Adapts a list of TreeNode entries, each a SearchCity group with its child cities, to an
 * expandable list. Group rows inflate treeview_item_parent and swap an up or down arrow to match
 * the expanded state. Child rows inflate treeview_item_child and show the iv_rank image only when
 * selectedId equals the child's id or its group's id. Callers fill the rows either by adding to
 * the live list from getNodes or by handing a list to setNodes.
 */
package com.calrizo.taltatra.context.relationship.selectindustry;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.dto.SearchCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城区数据适配器
 */
public class TreeViewAdapter extends BaseExpandableListAdapter {
    Context context;
    private int level = 0;
    private LayoutInflater inflater;
    List<TreeNode> nodes = new ArrayList<>();
    private int selectedId;

    public TreeViewAdapter(Context _context, int level, ExpandableListView listView, int selectedId) {
        inflater = LayoutInflater.from(_context);
        context = _context;
        this.level = level;
        this.selectedId = selectedId;
    }


    /**
     * Shared row factory, also used for SuperTreeViewAdapter's group rows; its 48-pixel height
     * matches the collapsed nested list height there.
     */
    public static TextView createTextView(Context context) {
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 48);
        TextView textView = new TextView(context);
        textView.setLayoutParams(lp);
        textView.setGravity(Gravity.CENTER_VERTICAL
                | Gravity.LEFT);
        return textView;
    }

    public SearchCity getChild(int groupPosition, int childPosition) {
        return nodes.get(groupPosition).children.get(childPosition);
    }

    public SearchCity getGroup(int groupPosition) {
        return nodes.get(groupPosition).group;
    }

    /**
     * Returns the live list, so additions made by the caller show up in this adapter.
     */
    public List<TreeNode> getNodes() {
        return nodes;
    }

    public void clearNodes(){
        nodes.clear();
    }


    /**
     * Replaces the reference, so the adapter then reads the caller's list directly.
     */
    public void setNodes(List<TreeNode> nodes) {
        this.nodes = nodes;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates a new row on each call without reusing convertView.
        View view = inflater.inflate(R.layout.treeview_item_child, null);
        TextView flagTv = (TextView) view.findViewById(R.id.label);
        // A null child keeps the label as inflated.
        if (getChild(groupPosition,childPosition) != null){
            flagTv.setText(getChild(groupPosition, childPosition).getName());
        }
        // Matching the group id marks every child of that group. With selectedId 12 and group id
        // 12, all of that group's children show the image, as does any child whose own id is 12.
        if (selectedId == getGroup(groupPosition).getId() || selectedId == getChild(groupPosition, childPosition).getId()){
            ( (ImageView) view.findViewById(R.id.iv_rank)).setVisibility(View.VISIBLE);
        }else{
            ( (ImageView) view.findViewById(R.id.iv_rank)).setVisibility(View.GONE);
        }
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        return nodes.get(groupPosition).children.size();
    }

    public int getGroupCount() {
        return nodes.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.treeview_item_parent, null);
        TextView flagTv = (TextView) view.findViewById(R.id.label);
        ImageView arrowIv = (ImageView) view.findViewById(R.id.iv_rank);
        arrowIv.setImageResource(isExpanded ? R.drawable.homepage_circle_arrow_up : R.drawable.homepage_circle_arrow_down);
        if (getGroup(groupPosition) != null){
            flagTv.setText(getGroup(groupPosition).getName());
        }
        return view;
    }

    public boolean hasStableIds() {
        // Ids are only positions, so they are not reported as stable.
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * One group city with the child cities listed under it.
     */
    static class TreeNode {
        SearchCity group;
        List<SearchCity> children = new ArrayList<>();
    }
}
