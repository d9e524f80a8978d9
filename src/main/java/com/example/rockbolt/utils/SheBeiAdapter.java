package com.example.rockbolt.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.rockbolt.R;

import java.util.ArrayList;

/**
 * 设备列表（行布局 xuanzeshebeihead）：单选，选中的行打勾。
 * 测力传感器、8XX传感器、千斤顶页面共用；只有千斤顶列出系数 a、b，传感器不显示这两列。
 */
public class SheBeiAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	int id_row_layout;
	boolean xsab;//列出系数 a、b（千斤顶）
	private ArrayList<SheBeiEntity> lst_sb = new ArrayList<SheBeiEntity>();//所列的设备
	private int xzindex = -1;//选中的设备，-1 未选

	class ViewHolder {
		CheckBox chb_xz;
		TextView txt_sbbh, txt_sbxh, txt_edcl_lc, txt_edyy_xs_lmd, txt_xsb, txt_xsa;
		View view_xsb, view_xsa;
	}

	public SheBeiAdapter(Context context, int layout, boolean xsab) {
		this.id_row_layout = layout;
		this.mInflater = LayoutInflater.from(context);
		this.xsab = xsab;
	}

	/**
	 * 列出设备 lst，编号为 xzbh 的（不为空时）预先选中
	 */
	public void setList(ArrayList<SheBeiEntity> lst, String xzbh) {
		lst_sb = lst;
		xzindex = -1;
		for(int i = 0; i < lst_sb.size(); i++) {
			if(!xzbh.equals("") && lst_sb.get(i).getYqbh().equals(xzbh)) {
				xzindex = i;
				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 点选第 position 行。单选：点选中的行取消选择
	 */
	public void dianxuan(int position) {
		if(xzindex == position) {
			xzindex = -1;
		}
		else {
			xzindex = position;
		}
		notifyDataSetChanged();
	}

	/**
	 * 选中的设备，没有选中时为 null
	 */
	public SheBeiEntity getXzsb() {
		if(xzindex >= 0 && xzindex < lst_sb.size()) {
			return lst_sb.get(xzindex);
		}
		return null;
	}

	@Override
	public int getCount() {
		return lst_sb.size();
	}

	@Override
	public Object getItem(int position) {
		return lst_sb.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(id_row_layout, null);
			holder = new ViewHolder();
			holder.chb_xz = (CheckBox) convertView.findViewById(R.id.chb_xz);
			holder.txt_sbbh = (TextView) convertView.findViewById(R.id.txt_sbbh);
			holder.txt_sbxh = (TextView) convertView.findViewById(R.id.txt_sbxh);
			holder.txt_edcl_lc = (TextView) convertView.findViewById(R.id.txt_edcl_lc);
			holder.txt_edyy_xs_lmd = (TextView) convertView.findViewById(R.id.txt_edyy_xs_lmd);
			holder.txt_xsb = (TextView) convertView.findViewById(R.id.txt_xsb);
			holder.txt_xsa = (TextView) convertView.findViewById(R.id.txt_xsa);
			holder.view_xsb = convertView.findViewById(R.id.view_xsb);
			holder.view_xsa = convertView.findViewById(R.id.view_xsa);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SheBeiEntity sb = lst_sb.get(position);
		holder.chb_xz.setChecked(position == xzindex);
		holder.txt_sbbh.setText(sb.getYqbh());
		holder.txt_sbxh.setText(sb.getYqxh());
		holder.txt_edcl_lc.setText(sb.getLc());
		holder.txt_edyy_xs_lmd.setText(sb.getXs());
		if(xsab) {
			holder.txt_xsb.setText(sb.getB());
			holder.txt_xsa.setText(sb.getA());
		}
		else {
			// 系数 a、b 只有千斤顶有
			holder.txt_xsb.setVisibility(View.INVISIBLE);
			holder.txt_xsa.setVisibility(View.INVISIBLE);
			holder.view_xsb.setVisibility(View.INVISIBLE);
			holder.view_xsa.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
