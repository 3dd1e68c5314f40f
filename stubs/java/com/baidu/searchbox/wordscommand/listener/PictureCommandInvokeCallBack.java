// Stand-in for the maker's word-command SDK (not served by any registry): the callback for a share
// code read from a picture. Picture share codes are not read here, so nothing calls it back.
package com.baidu.searchbox.wordscommand.listener;

public interface PictureCommandInvokeCallBack {
}
