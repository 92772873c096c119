/*
 * Shows review pictures and opens an image browser on tap, passing every picture path and the
 * tapped position. Relative paths get the site domain prefixed for display only. The paths sent to
 * the browser are the raw values from the beans.
 */
package com.bradano.shanweitang.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bradano.action.bean.GoodsCommentBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.base.BaseApplication;
import com.bradano.shanweitang.R;
import com.bradano.shanweitang.activity.goods.ImageBrowserAcitvity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentPicRVAdapter extends PullRecylerBaseAdapter<GoodsCommentBean.DataBean.CommentListBean.ShaidanImgsBean> {

	/**
	 * Picture paths copied once in the constructor by set_imgurl; the click handler builds its own
	 * array instead.
	 */
	private String[] imgUrl;
	public CommentPicRVAdapter(Context context,int layoutId, List<GoodsCommentBean.DataBean.CommentListBean.ShaidanImgsBean> datas) {
		super(context, layoutId, datas);
		set_imgurl(datas);
	}



	
	@Override
	public void convert(PullRecylerViewHolder holder, GoodsCommentBean.DataBean.CommentListBean.ShaidanImgsBean bean) {
		ImageView iv_pic =(ImageView) holder.getView(R.id.iv_pic);
		String img_url = bean.getImage();
        //相对路径补全域名
        if (!TextUtils.isEmpty(img_url) && !img_url.contains("http")) {
            img_url = "https://www.mall.example/" + bean.getImage();
        }
		  ImageLoader.getInstance().displayImage(img_url, iv_pic, BaseApplication.options);
		iv_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ImageBrowserAcitvity.class);
				// Rebuilt on each tap from the current list, so items added after construction are
				// included.
				String[] shuzu = new String[datas.size()];
				for (int i = 0;i<datas.size();i++){
					shuzu[i] = datas.get(i).getImage();
				}
				intent.putExtra("imgUrl",shuzu);
				// The position is read at tap time so the browser opens on the picture that was
				// actually tapped.
				intent.putExtra("position", holder.getAdapterPosition());
				context.startActivity(intent);
			}
		});

	}

	private void set_imgurl(List<GoodsCommentBean.DataBean.CommentListBean.ShaidanImgsBean> datas){

		imgUrl = new String[datas.size()];
		for (int i = 0;i<datas.size();i++){
			imgUrl[i] = datas.get(i).getImage();

		}
    }
	
	 @Override
     public int getItemCount() {
         // A null list yields zero rows instead of throwing.
         return datas == null ? 0 : datas.size();
     }
	
	

}
