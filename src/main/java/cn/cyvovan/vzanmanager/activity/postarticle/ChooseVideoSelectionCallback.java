/*
 * Relays grid checkbox changes: the item at index in the chooser's videoList gets the new checked
 * flag, then refreshButtonState updates the confirm button.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import cn.cyvovan.vzanmanager.callback.IndexFlagCallback;
import cn.cyvovan.vzanmanager.entity.WeChatViedoFileInfo;

class ChooseVideoSelectionCallback implements IndexFlagCallback {
    final ChooseVideoHandler handler;

    ChooseVideoSelectionCallback(ChooseVideoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onIndexFlag(int index, boolean selected) {
        ((WeChatViedoFileInfo) handler.activity.videoList.get(index)).setChecked(selected);
        handler.activity.refreshButtonState();
    }
}
