/*
 * Shows the device's phone contacts grouped by display name, lets the user untick numbers, then
 * scans for a receiving device and sends the ticked ones. Once the contacts permission is held
 * (through initViews or lazyLoad), loadContacts reads the phone rows on a worker thread into
 * contactsByName and also marks every row as selected in selectedByName. buildContactList then
 * turns each name into a section of checkbox rows. Tapping a row flips its checkbox and edits
 * selectedByName. The done button opens ScanActivity; the returned address goes into
 * TransmissionData, sendContacts posts selectedByName as JSON, and the activity ends after a
 * result dialog.
 */
package com.lanvifen.hiohl;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.lanvifen.hiohl.activity.ScanActivity;
import com.lanvifen.hiohl.base.BaseFragment;
import com.lanvifen.hiohl.entity.ContactsModel;
import com.lanvifen.hiohl.transmission.TransmissionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactsFragment extends BaseFragment {
   /**
    * Shared factory; its constructor takes a marker argument, which is passed as null here.
    */
   public static final Factory factory = new Factory(null);
   /**
    * Maps a view id to the view found for it; findChildView creates it on first use, and
    * onDestroyView empties it.
    */
   private HashMap viewCache;
   /**
    * Every loaded phone row, keyed by display name. Rows sharing a name are kept in one list, and
    * each list becomes one section in buildContactList.
    */
   private final HashMap<String, ArrayList<ContactsModel>> contactsByName = new HashMap<>();
   /**
    * The rows currently ticked, keyed the same way. A name is removed once its list becomes empty,
    * so isEmpty means nothing is selected. This map is what sendContacts serializes.
    */
   private final HashMap<String, ArrayList<ContactsModel>> selectedByName = new HashMap<>();

   private boolean contactsLoaded;
   /**
    * Registered while the fragment is created, as androidx requires; launched by launchScanner.
    */
   private final ActivityResultLauncher<Intent> scanLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult it) {
               // Only a successful scan that returns an intent continues; a cancelled scan leaves
               // the selection as it was, so the user can press done again.
               if (it.getResultCode() == Activity.RESULT_OK && it.getData() != null) {
                  Intent data = it.getData();
                  String ipAddress = data.getStringExtra("ipAddress");
                  // A missing or empty address is ignored; otherwise the address is stored in the
                  // static TransmissionData.ipAddress before sendContacts starts.
                  if (ipAddress != null && ipAddress.length() != 0) {
                     TransmissionData.ipAddress = ipAddress;
                     ContactsFragment.this.sendContacts();
                  }
               }
            }
         });

   /**
    * Runs when done is pressed. Every loaded row starts selected, so the toast appears only when
    * nothing loaded or the user unticked every row.
    */
   private final void launchScanner() {
      if (this.selectedByName.isEmpty()) {
         Toast.makeText(this.getContext(), "请选择联系人！", Toast.LENGTH_SHORT).show();
      } else {
         this.scanLauncher.launch(new Intent(this.getContext(), ScanActivity.class));
      }
   }

   /**
    * Builds the click handler for one row. The checkbox itself is not clickable, so a row click is
    * what toggles it; after the flip, the model is added to or removed from its name's list in
    * selectedByName.
    */
   private final View.OnClickListener createCheckListener(final CheckBox checkBox, final ContactsModel model) {
      return new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            checkBox.setChecked(!checkBox.isChecked());
            if (checkBox.isChecked()) {
               // The first tick for a name creates that name's list.
               if (!selectedByName.containsKey(model.getName())) {
                  selectedByName.put(model.getName(), new ArrayList<>());
               }

               ArrayList<ContactsModel> selected = selectedByName.get(model.getName());
               selected.add(model);
            } else {
               ArrayList<ContactsModel> selected = selectedByName.get(model.getName());
               if (selected != null) {
                  selected.remove(model);
               }

               // Dropping the name once its list is empty keeps selectedByName.isEmpty meaning no
               // selection, which launchScanner depends on.
               ArrayList<ContactsModel> remaining = selectedByName.get(model.getName());
               if (remaining.isEmpty()) {
                  selectedByName.remove(model.getName());
               }
            }

         }
      };
   }

   private final void loadContacts() {
      // Both the permission callback and lazyLoad may call this; the list is built once.
      if (this.contactsLoaded) {
         return;
      }
      this.contactsLoaded = true;
      // The query and the map building run on a new thread, off the UI thread; UI updates are
      // posted back with runOnUiThread.
      new Thread(new Runnable() {
         @Override
         public final void run() {
            // ContactsContract column names; for phone rows, data1 holds the number.
            String[] projection = new String[]{"display_name", "data1", "name_raw_contact_id", "mimetype"};
            Context context = ContactsFragment.this.getContext();
            ContentResolver resolver;
            Cursor cursor;
            // With no context the cursor stays null, and nothing is loaded or shown.
            if (context != null && (resolver = context.getContentResolver()) != null) {
               cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
            } else {
               cursor = null;
            }

            if (cursor != null) {
               // Phone.CONTENT_URI gives one row per number, so a contact with two numbers
               // produces two models under the same name.
               while (cursor.moveToNext()) {

                  ContactsModel model = new ContactsModel();
                  model.setName(cursor.getString(cursor.getColumnIndex("display_name")));
                  String number = cursor.getString(cursor.getColumnIndex("data1"));
                  // Spaces are stripped from the number, e.g. "123 456 7890" becomes "1234567890".
                  model.setContent(number.replace(" ", ""));
                  model.setMimeType(cursor.getString(cursor.getColumnIndex("mimetype")));
                  // Groups rows by name. The first row for a name starts a list, and later rows
                  // are appended unless contains finds an equal model, which depends on
                  // ContactsModel's equality. Two rows named A with different numbers give {A:
                  // [m1, m2]}.
                  if (contactsByName.containsKey(model.getName())) {
                     ArrayList<ContactsModel> contacts = contactsByName.get(model.getName());
                     if (!contacts.contains(model)) {
                        ArrayList<ContactsModel> sameName = contactsByName.get(model.getName());
                        if (sameName != null) {
                           sameName.add(model);
                        }
                     }
                  } else {
                     ArrayList<ContactsModel> contacts = new ArrayList<>();
                     contacts.add(model);
                     contactsByName.put(model.getName(), contacts);
                  }

                  // The same grouping fills selectedByName, so each loaded row starts ticked,
                  // which matches the checked boxes that buildContactList creates.
                  if (selectedByName.containsKey(model.getName())) {
                     ArrayList<ContactsModel> selected = selectedByName.get(model.getName());
                     if (!selected.contains(model)) {
                        ArrayList<ContactsModel> sameName = selectedByName.get(model.getName());
                        if (sameName != null) {
                           sameName.add(model);
                        }
                     }
                  } else {
                     ArrayList<ContactsModel> selected = new ArrayList<>();
                     selected.add(model);
                     selectedByName.put(model.getName(), selected);
                  }
               }

               cursor.close();
               // The empty view is updated on the UI thread: it is hidden when anything loaded,
               // and otherwise shows a no-contacts message.
               ContactsFragment.this.requireActivity().runOnUiThread(new Runnable() {
                  @Override
                  public final void run() {
                     if (!contactsByName.isEmpty()) {
                        ((QMUIEmptyView) ContactsFragment.this.findChildView(ViewIds.emptyView)).hide();
                     } else {
                        ((QMUIEmptyView) ContactsFragment.this.findChildView(ViewIds.emptyView))
                                .show(false, "暂无联系人！", null, null, null);
                     }

                  }
               });
               // buildContactList runs on this worker thread and posts each finished section to
               // the UI thread itself.
               if (!contactsByName.isEmpty()) {
                  ContactsFragment.this.buildContactList();
               }

            }
         }
      }).start();
   }

   /**
    * Replaces the list area with a message and a button that opens the system settings page for
    * both contacts permissions; used on a denial or a partial grant.
    */
   private final void showPermissionPrompt() {
      ((QMUIEmptyView) this.findChildView(ViewIds.emptyView)).show(false, "未授予访问联系人权限，无法选择联系人", "", "去授权", new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            XXPermissions.startPermissionActivity(ContactsFragment.this, "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
         }
      });
   }

   private final void sendContacts() {
      // Serialized before the thread starts, as a JSON object mapping each name to its list of
      // ticked models; ticks made afterwards do not change what is sent.
      String json = new Gson().toJson(this.selectedByName);
      // Each callback hides this loading indicator before it shows its dialog.
      this.showLoading("发送中...");
      new Thread(new Runnable() {
         @Override
         public final void run() {
            // Both callbacks switch to the UI thread and show a dialog that back and outside taps
            // cannot dismiss, so it closes through its button, which also finishes the hosting
            // activity.
            TransmissionData.send(json, new TransmissionData.Callback() {
               @Override
               public void onFailure() {
                  ContactsFragment.this.requireActivity().runOnUiThread(new Runnable() {
                     @Override
                     public final void run() {
                        ContactsFragment.this.hideLoading();
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(ContactsFragment.this.hostContext);
                        builder.setMessage("发送失败！请检查两台设备是否在同一网络下！");
                        builder.addAction("知道了", new QMUIDialogAction.ActionListener() {
                           @Override
                           public final void onClick(QMUIDialog dialog, int index) {
                              dialog.dismiss();
                              Activity activity = ContactsFragment.this.getActivity();
                              if (activity != null) {
                                 activity.finish();
                              }

                           }
                        });
                        builder.setCancelable(false);
                        builder.setCanceledOnTouchOutside(false);
                        builder.show();
                     }
                  });
               }


               @Override
               public void onSuccess() {
                  ContactsFragment.this.requireActivity().runOnUiThread(new Runnable() {
                     @Override
                     public final void run() {
                        ContactsFragment.this.hideLoading();
                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(ContactsFragment.this.hostContext);
                        builder.setMessage("发送完成~");
                        builder.addAction("知道了", new QMUIDialogAction.ActionListener() {
                           @Override
                           public final void onClick(QMUIDialog dialog, int index) {
                              dialog.dismiss();
                              Activity activity = ContactsFragment.this.getActivity();
                              if (activity != null) {
                                 activity.finish();
                              }

                           }
                        });
                        builder.setCancelable(false);
                        builder.setCanceledOnTouchOutside(false);
                        builder.show();
                     }
                  });
               }
            });
         }
      }).start();
   }

   private final void buildContactList() {
      // 16dp converted to pixels, used as the size of each section's left icon.
      int dpInt = QMUIDisplayHelper.dp2px(this.getContext(), 16);

      // One section per display name, in the map's iteration order, which HashMap does not tie to
      // name order.
      for (Map.Entry<String, ArrayList<ContactsModel>> entry : this.contactsByName.entrySet()) {
         String name = entry.getKey();
         ArrayList<ContactsModel> contacts = entry.getValue();
         QMUIGroupListView.Section group = QMUIGroupListView.newSection(this.getContext());
         group.setTitle(name);
         group.setLeftIconSize(dpInt, dpInt);

         // Each number becomes a row with its own checkbox and a click handler bound to that
         // model.
         for (ContactsModel model : contacts) {
            QMUICommonListItemView item = ((QMUIGroupListView) this.findChildView(ViewIds.groupListView)).createItemView(model.getContent());
            item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
            CheckBox checkBox = new CheckBox(this.getContext());
            // Starts ticked because loadContacts put every row into selectedByName. It is not
            // clickable, so taps reach the row's listener, which does the toggling.
            checkBox.setChecked(true);
            checkBox.setClickable(false);
            checkBox.clearFocus();
            checkBox.setBackgroundColor(Color.TRANSPARENT);
            item.addAccessoryCustomView(checkBox);
            View.OnClickListener click = this.createCheckListener(checkBox, model);
            group.addItemView(item, click);
         }

         // This method runs on the loading thread, so attaching each section to the list view is
         // posted to the UI thread.
         this.requireActivity().runOnUiThread(new GroupListRunnable(group, this, dpInt));
      }
   }

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_contacts;
   }

   @Override
   protected void initViews() {
      ((QMUITopBarLayout) this.findChildView(ViewIds.topBar)).setTitle("选择联系人");
      ((QMUITopBarLayout) this.findChildView(ViewIds.topBar)).addLeftTextButton("返回", R.id.top_bar_left_text)
              .setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            Activity activity = ContactsFragment.this.getActivity();
            if (activity != null) {
               activity.finish();
            }
         }
      });
      ((QMUITopBarLayout) this.findChildView(ViewIds.topBar)).addRightTextButton("完成", R.id.top_bar_right_text)
              .setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ContactsFragment.this.launchScanner();
         }
      });
      XXPermissions permissionRequest = XXPermissions.with(this);
      permissionRequest.permission("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
      permissionRequest.request(new OnPermissionCallback() {
         @Override
         public void onDenied(List<String> permissions, boolean never) {
            OnPermissionCallback.super.onDenied(permissions, never);
            ContactsFragment.this.showPermissionPrompt();
         }

         @Override
         public void onGranted(List<String> permissions, boolean all) {
            if (all) {
               ContactsFragment.this.loadContacts();
            } else {
               ContactsFragment.this.showPermissionPrompt();
            }

         }
      });
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cached views belong to the destroyed hierarchy, so the cache is cleared and a new view is
      // looked up fresh.
      this.clearViewCache();
   }

   @Override
   protected void lazyLoad() {
      super.lazyLoad();
      if (XXPermissions.isGranted(this.getContext(), "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")) {
         this.loadContacts();
      }

   }

   /**
    * Synchronized with findChildView, so a worker-thread lookup cannot run while the cache is
    * being cleared.
    */
   public synchronized void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Same caching rules as PicFragment.findChildView: lookups are cached per view, and the cache
    * is cleared in onDestroyView. Synchronized, as buildContactList calls it from its own thread.
    */
   public synchronized View findChildView(int resId) {
      // Returns null while the fragment has no view. A null lookup is also cached, but a cached
      // null counts as a miss and is looked up again.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(resId);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(resId);
         this.viewCache.put(resId, view);
      }

      return view;
   }

   public static final class Factory {
      /**
       * Stores the title under the "title" argument key and builds the fragment with the
       * no-argument constructor, so the system can recreate it.
       */
      public final ContactsFragment newInstance(String title) {
            ContactsFragment fragment = new ContactsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("title", title);
            fragment.setArguments(arguments);
            return fragment;

      }

      private Factory() {
      }

      public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
