/*
 * Shows a bid's proof images as fixed-size square thumbnails in a RecyclerView and reports taps by
 * position. onCreateViewHolder builds each cell in code as a bare ImageView. onBindViewHolder
 * loads the item's image into it with Glide and attaches a click handler. The caller's
 * SelectionListener receives the tapped position.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.contract.SelectionListener;
import cn.evveza.p2p.model.bean.BidProofsBean;

/**
 * 标的证明材料图片横向列表，点击图片回调其位置
 */
public class BidProofAdapter extends RecyclerView.Adapter<BidProofAdapter.ImageHolder> {

    private final Context context;
    private final List<BidProofsBean.DataBean.ImageBean> images;
    private final SelectionListener listener;

    public BidProofAdapter(Context context, List<BidProofsBean.DataBean.ImageBean> images, SelectionListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 100 dp to pixels by the screen density, truncating; at density 2.0 each cell is
        // 200 by 200 px.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(0xFFDDDDDD);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        Glide.with(context).load(images.get(position).getUri()).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the holder's position when the tap happens rather than the position it
                    // was bound at, so it follows items that have moved. It is -1 (NO_POSITION) if
                    // the item was removed before layout caught up.
                    listener.onItemSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
