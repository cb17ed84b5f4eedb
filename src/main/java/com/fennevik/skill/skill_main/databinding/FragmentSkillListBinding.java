/*
 * Gives typed access to the three child views of the skill list layout. inflate builds the tree
 * from LayoutIds.fragmentSkillList and passes its root to bind. bind searches beneath that root
 * for the scroll container, the RecyclerView and the empty-tip TextView, and keeps them with the
 * root in final fields. If any view is not found, binding stops with a NullPointerException naming
 * the first missing id.
 */
package com.fennevik.skill.skill_main.databinding;

import res.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSkillListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NestedScrollView scrollLayout;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final TextView emptyTipText;

    public FragmentSkillListBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollLayout,
                                    @NonNull RecyclerView contentList, @NonNull TextView emptyTipText) {
        this.rootView = rootView;
        this.scrollLayout = scrollLayout;
        this.contentList = contentList;
        this.emptyTipText = emptyTipText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSkillListBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the throw below reports the one that failed; with
        // the scroll layout found and the list missing, the message names ViewIds.recyclerView.
        int id = com.fennevik.R.id.getTag;
        NestedScrollView scrollLayout = ViewBindings.findChildViewById(view, id);
        if (scrollLayout != null) {
            id = ViewIds.recyclerView;
            RecyclerView contentList = ViewBindings.findChildViewById(view, id);
            if (contentList != null) {
                id = com.fennevik.R.id.emptyTipText;
                TextView emptyTipText = ViewBindings.findChildViewById(view, id);
                if (emptyTipText != null) {
                    return new FragmentSkillListBinding((FrameLayout) view, scrollLayout, contentList, emptyTipText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentSkillListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root and not parent; parent must be
        // non-null whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(LayoutIds.fragmentSkillList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
