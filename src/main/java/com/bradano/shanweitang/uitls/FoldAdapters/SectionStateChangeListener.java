/*
 * Package-private hook the adapter calls with a section's requested new open state.
 */
package com.bradano.shanweitang.uitls.FoldAdapters;

/**
 * 分组展开/收起
 */
interface SectionStateChangeListener {
    void onSectionStateChanged(Section section, boolean isOpen);
}
