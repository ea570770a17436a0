/*
 * Subclasses supply the groups and choose in getTemplate; templateAt flattens the groups by index.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.bytedance.sdk.openadsdk.core.render.RenderContext;

/**
 * A set of built-in templates handed out by index. The index runs through the groups in the
 * order templateGroups() gives them; an index outside all of them gives null.
 */
public abstract class BaseTemplate {

    public abstract String getTemplate(RenderContext renderContext, int style, int index);

    protected abstract String[][] templateGroups();

    protected String templateAt(int index) {
        if (index < 0) {
            return null;
        }
        // Example: with groups of 3 and 2 templates, index 4 skips the first group (4 − 3 = 1) and
        // returns the second group's item 1; index 5 gives null.
        for (String[] group : templateGroups()) {
            if (index < group.length) {
                return group[index];
            }
            index -= group.length;
        }
        return null;
    }
}
