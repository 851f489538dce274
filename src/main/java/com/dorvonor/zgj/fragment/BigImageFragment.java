/*
 * Shows one image at full size in a zoomable PhotoView, taking the image address from the fragment
 * arguments. newInStance stores the URL in a Bundle, and init reads it back. initViews looks up
 * the photo view and the progress bar, and lazyLoad starts the Glide load into the view. The
 * progress bar is shown when loading starts and is hidden again on both success and failure, while
 * the default image covers the wait and any error.
 */
package com.dorvonor.zgj.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseNewLazyLoadFragment;

public class BigImageFragment extends BaseNewLazyLoadFragment {

    PhotoView photeview;
    ProgressBar progressBar;
    Unbinder unbinder;
    private String imageurl;

    /**
     * Create instances through this factory rather than the constructor, because init reads the
     * imageurl argument and getArguments returns null when no Bundle was set.
     */
    public static BigImageFragment newInStance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("imageurl",url);
        BigImageFragment fragment = new BigImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void init() {
        super.init();
        // The key must match the one written in newInStance, and a missing key gives a null URL.
        imageurl = getArguments().getString("imageurl");
    }

    @Override
    protected void initViews(View view) {
        photeview = (PhotoView) view.findViewById(R.id.photo_view);
        progressBar = (ProgressBar) view.findViewById(R.id.loading);
    }

    @Override
    public void lazyLoad() {
        // Visible from the start of the request until one of the two listener callbacks below
        // hides it.
        progressBar.setVisibility(View.VISIBLE);
        //加载大图
        Glide.with(getContext())
                .load(imageurl)
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        //加载失败,进度条消失
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide continue with its default handling, so the
                        // error drawable is still put into the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        //加载成功,进度条消失
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded drawable into the photo view
                        // itself.
                        return false;
                    }
                })
                .into(photeview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bigimage;
    }
}
