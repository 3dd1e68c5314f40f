/*
 * Function object that returns a new PublishEmojiFragment on every call.
 */
package com.baidu.upup.ui.publisher

object EmojiInputFragmentFactory : () -> PublishEmojiFragment {
    override fun invoke(): PublishEmojiFragment {
        return PublishEmojiFragment()
    }
}
