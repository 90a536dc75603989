/*
 * Shows one image, given as a file path, in a single ImageView. initViews hands the path to Glide,
 * and findChildView caches view lookups until the view is destroyed.
 */
package com.lanvifen.hiohl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvifen.hiohl.base.BaseFragment;

import java.util.HashMap;

public final class PicFragment extends BaseFragment {
   private String picPath;
   private HashMap viewCache;

   @Override
   protected int getLayoutId() {
      return R.layout.item_compress_pic;
   }

   /**
    * The path is read back from the arguments, which the system keeps when it recreates the
    * fragment through the no-argument constructor.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.picPath = this.requireArguments().getString("picPath");
   }

   @Override
   protected void initViews() {
      ImageView picView = (ImageView) this.findChildView(ViewIds.picImage);
      // Glide.with(this) ties the load to this fragment's lifecycle, so the load stops when the
      // fragment does.
      Glide.with(this).load(this.picPath).into(picView);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cleared so that lookups after the view is recreated find the new views and not the
      // destroyed ones.
      this.clearViewCache();
   }

   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Returns null when the fragment has no view yet. A null result is cached, but it is treated as
    * a miss on the next call.
    */
   public View findChildView(int resId) {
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

   /**
    * Also stores the path in the arguments, so onCreate can restore it after the system recreates
    * the fragment.
    */
   public PicFragment(String pic) {
      super();
      this.picPath = pic;
      Bundle arguments = new Bundle();
      arguments.putString("picPath", pic);
      this.setArguments(arguments);
   }

   public PicFragment() {
      super();
   }
}
