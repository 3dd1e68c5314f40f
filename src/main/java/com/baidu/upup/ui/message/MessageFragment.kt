/*
 * mDataList holds the five fixed entries at the front and the chat sessions after them, and one
 * inner adapter draws them all as MessageNoticeTemplate rows. onViewCreated builds the fixed
 * entries from counts saved in KvStorge, registers for session changes and refreshes, and
 * onDestroyView drops that registration. A refresh reloads the sessions and asks ImSessionData for
 * new counts, while each UpdateMessageCountEvent updates one fixed row in place.
 */
package com.baidu.upup.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.model.SessionMsgEntity
import com.baidu.hatch.ui.base.UPFragment
import com.baidu.upup.R
import com.baidu.upup.databinding.FragmentMessageBinding
import com.baidu.upup.ui.message.event.UpdateMessageCountEvent
import com.baidu.upup.ui.message.event.UpdateMessageEvent
import com.baidu.upup.ui.templates.MessageNoticeTemplate
import com.baidu.upup.ui.utils.redirectChat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The Message tab: one entry per kind of message (likes, fans, comments, notices, challenges) with
 * its unread count, then the chat sessions ImSessionData keeps. An entry opens MessageActivity with
 * its viewType as the message type; a session opens its chat. While the tab exists it follows what
 * arrives (a notice asks for the counts again, a chat change reloads the sessions), and it is brought
 * up to date each time it is shown.
 */
class MessageFragment : UPFragment(), ImSessionData.SessionMsgChangeListener {

    companion object {
        /**
         * Lies outside the viewTypes 0 to 4 in ENTRIES, so viewType alone tells a session row from
         * a fixed one.
         */
        const val TYPE_SESSION = 5

        // viewType (MessageActivity's message type), title, KvStorge key of the count, event type
        private val ENTRIES = listOf(
            arrayOf(0, R.string.message_item_like_and_collect1, KvStorge.KEY_MESSAGE_LIKE, "like"),
            arrayOf(1, R.string.message_fans_title, KvStorge.KEY_MESSAGE_FANS, "fans"),
            arrayOf(2, R.string.message_comment_title, KvStorge.KEY_MESSAGE_COMMENT, "comment"),
            arrayOf(3, R.string.message_item_notice, KvStorge.KEY_MESSAGE_NOTICE, "notice"),
            arrayOf(4, R.string.message_item_challenge, KvStorge.KEY_MESSAGE_CHALLENGE, "challenge")
        )
    }

    override var enableEventBus = true

    private val mDataList = mutableListOf<MessageEntity>()
    /**
     * The adapter reads mDataList directly, so each change to the list is followed by a notify
     * call.
     */
    private val mAdapter = MessageListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMessageBinding.inflate(inflater, container, false)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = mAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list belongs to the fragment and outlives its view, so without this a recreated view
        // would add the fixed entries a second time.
        mDataList.clear()
        ENTRIES.forEach {
            val entity = MessageEntity(it[0] as Int, getString(it[1] as Int))
            // A saved count shows at once, before any reply arrives; a missing key gives 0, so no
            // dot.
            setCount(entity, KvStorge.getInstance().getInt(it[2] as String, 0))
            mDataList.add(entity)
        }
        mAdapter.notifyDataSetChanged()
        ImSessionData.getInstance(context).regSessionChageListener(this)
        refresh()
    }

    override fun onDestroyView() {
        ImSessionData.getInstance(context).unregSessionChageListener()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // On first display this repeats the refresh from onViewCreated; loadSessions replaces
        // session rows rather than appending them, so this adds no duplicates.
        refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a hidden fragment does not call onResume, so this covers that case.
        if (!hidden) refresh()
    }

    private fun refresh() {
        loadSessions()
        ImSessionData.getInstance(context).getNewMsgCount()
    }

    /** A like, comment, fan, challenge or notice message arrived: its count is asked for again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageArrived(event: UpdateMessageEvent) {
        ImSessionData.getInstance(context).getNewMsgCount()
    }

    /**
     * Each session row carries its own unread count, so this total is not used here.
     */
    override fun onSessionCount(number: Int) {}

    override fun onSessionSync() = loadSessions()

    override fun onSessionUpdate(entity: SessionMsgEntity?) = loadSessions()

    override fun onSessionDelete(type: Int, contacter: Long) = loadSessions()

    private fun loadSessions() {
        ImSessionData.getInstance(context).getSessionMsgs { sessions ->
            if (!legalActivity()) return@getSessionMsgs
            // Removing every session row first keeps the five fixed rows at the front and puts the
            // new sessions after them in the order given; a null list simply clears the sessions.
            mDataList.removeAll { it.viewType == TYPE_SESSION }
            sessions?.filterNotNull()?.forEach { mDataList.add(sessionEntry(it)) }
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun sessionEntry(session: SessionMsgEntity): MessageEntity {
        // msgDate is divided by 1000 with integer division, e.g. 12,345 becomes 12.
        val entity = MessageEntity(
            TYPE_SESSION,
            title = session.userName,
            headerImgUrl = session.userPortrait,
            content = session.lastMsg,
            updateTime = session.msgDate / 1000
        )
        setCount(entity, (session.unreadCount ?: 0L).toInt())
        entity.sessionMsgEntity = session
        return entity
    }

    private fun setCount(entity: MessageEntity, count: Int) {
        entity.showRedDot = count > 0
        // For example, 150 shows 99+, 7 shows 7, and 0 or less shows neither a dot nor text.
        entity.redDotContent = when {
            count <= 0 -> null
            count > 99 -> "99+"
            else -> "$count"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountUpdate(event: UpdateMessageCountEvent) {
        // The event's type string is matched against the last slot of ENTRIES to get a viewType;
        // an unknown type, or a type with no row, is ignored, and only the row found is redrawn.
        val type = ENTRIES.firstOrNull { it[3] == event.type }?.get(0) ?: return
        mDataList.firstOrNull { it.viewType == type }?.let {
            setCount(it, event.count)
            mAdapter.notifyItemChanged(mDataList.indexOf(it))
        }
    }

    private fun openMessages(entity: MessageEntity?) {
        val type = entity?.viewType ?: return
        val ctx = context ?: return
        if (type == TYPE_SESSION) {
            val session = entity.sessionMsgEntity
            // In this file only session rows get a sessionMsgEntity, and only this branch reads
            // it.
            ctx.redirectChat(session.userName, session.userID, msgType = session.msgType)
            return
        }
        startActivity(
            Intent(ctx, MessageActivity::class.java).putExtra(MessageActivity.KEY_MESSAGE_TYPE, type)
        )
    }

    private inner class MessageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = mDataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every row, fixed or session, uses the same template; getItemViewType is not
            // overridden, so all rows share one view type.
            val itemView = MessageNoticeTemplate(parent.context)
            itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : RecyclerView.ViewHolder(itemView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as MessageNoticeTemplate).apply {
                messageItem = mDataList.getOrNull(position)
                // The callback opens whatever entity the template hands it, not a captured
                // position.
                onClickCallBack = { openMessages(it) }
            }
        }
    }
}
