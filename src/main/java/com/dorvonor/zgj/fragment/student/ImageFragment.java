/*
 * Shows one image from a URL, zoomable in a PhotoView, with a loading spinner. The URL passes
 * through the arguments bundle from getInstance to onCreate, and onCreateView then inflates the
 * layout and starts the Glide load.
 */
package com.dorvonor.zgj.fragment.student;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorvonor.zgj.R;

public class ImageFragment extends BaseFragment {

    private String imgUrl;
    private View view;

    /**
     * The URL goes into the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment; onCreate reads it back under the same "imgUrl" key.
     */
    public static ImageFragment getInstance(String imgUrl) {
        ImageFragment imageFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        imageFragment.setArguments(bundle);
        return imageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrl = getArguments().getString("imgUrl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(container.getContext(), R.layout.fragment_image, null);
        initView();
        return view;
    }

    private void initView() {
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);

        // Both listener callbacks hide the spinner, so it goes away whether the load fails or
        // succeeds. Each returns false, so Glide still does its default work: it shows pic_failed
        // on error, or puts the loaded drawable into the PhotoView.
        Glide.with(getContext())
                .load(imgUrl)
                .error(R.drawable.pic_failed)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(photoView);
    }
}
