/*
 * Reports the type of the tapped filter condition to the popup's callback, then closes the popup.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.entity.FilterConditionInfo;

class FilterItemClickListener implements AdapterView.OnItemClickListener{

	final FilterPopupWindow owner;
	
	FilterItemClickListener(FilterPopupWindow owner) {
		this.owner = owner;
	}	
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position indexes filterConditions directly, so the adapter must show that list
		// in the same order and each entry must be a FilterConditionInfo.
		owner.listener.onTextIndex("",
				((FilterConditionInfo) owner.filterConditions.get(position)).getType());
		owner.dismiss();
	}

	


}
