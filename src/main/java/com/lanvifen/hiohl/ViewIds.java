/*
 * Re-exports four R.id values as plain constants so that other classes can find these views by id.
 */
package com.lanvifen.hiohl;

/** View ids looked up at run time by ContactsFragment, GroupListRunnable and PicFragment. */
public final class ViewIds {
    public static final int emptyView = R.id.emptyView;
    public static final int groupListView = R.id.groupListView;
    public static final int topBar = R.id.topBar;
    public static final int picImage = R.id.picImage;
}
