// Stand-in for CarouselView (com.synnapps:carouselview, not served here): pageCount pages, each an ImageView that
// the ImageListener fills, paged through by swiping (a ViewPager2).
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class CarouselView extends FrameLayout {
    private final Pages pages = new Pages();
    private int pageCount;
    private ImageListener imageListener;

    public CarouselView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the library's XML attributes and draws no page indicator, while the
     * library's CarouselView reads its own attributes and shows a circle indicator under the
     * pages.
     */
    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(pages);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        pages.notifyDataSetChanged();
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        pages.notifyDataSetChanged();
    }

    private class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return imageListener == null ? 0 : pageCount;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            imageListener.setImageForPosition(position, (ImageView) holder.itemView);
        }
    }
}
