/*
 * Carries one prepared contacts section from the loading thread in
 * ContactsFragment.buildContactList to the UI thread, where run attaches it to the fragment's
 * group list view.
 */
package com.lanvifen.hiohl;

import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public final class GroupListRunnable implements Runnable {
   final QMUIGroupListView.Section group;
   final ContactsFragment fragment;

   public GroupListRunnable(QMUIGroupListView.Section group, ContactsFragment fragment, int iconSize) {
      super();
      this.group = group;
      this.fragment = fragment;
   }

   // Adds the prepared section to the fragment's group list.
   @Override
   public final void run() {
      this.group.addTo((QMUIGroupListView) this.fragment.findChildView(ViewIds.groupListView));
   }
}
