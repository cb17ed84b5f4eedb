/*
 * Keeps the local store for chat messages, conversations, message members and per-conversation
 * last message ids, on top of AppDatabase DAOs and two key-value stores. Loads and plain inserts
 * run on the caller's thread through AppDatabase.getDatabase, while deletes and field updates are
 * handed to AppDatabase.executeAsync, and any callback runs inside that block after the writes.
 * Card status updates follow one sequence: pass the message through MessageCrypto.decryptMessage,
 * parse content into a card bean, change one field, store the bean's toString() as content, then
 * call MessageCrypto.encryptMessage. The by-id variants re-read the row and insert it back, while
 * the variants taking a MsgBean only change that object in memory. A lazily loaded set of hidden
 * conversation ids is shared between the read-marking methods and the key-value store.
 */
package app.core4

import android.os.SystemClock
import android.text.TextUtils
import app.coroutine2.Globals.AppContext
import app.liveroom.ids.MsgApiModule2
import app.log4.Logger2
import app.storage4.KvStoreManager
import app.text.isNullish
import app.util.JsonUtils
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.database.bean.LastMsgIdBean
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.CpWinBackCardMsg
import com.cydanix.msg.msg_common.msg.bean.FamilyInviteCard
import com.cydanix.msg.msg_common.msg.bean.GroupInviteCard
import com.cydanix.msg.msg_common.msg.bean.Image
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean
import com.cydanix.msg.msg_common.msg.bean.MsgApplyAddFriend
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.cydanix.msg.msg_common.msg.bean.OneDayCpCardMsg
import com.cydanix.msg.msg_common.msg.bean.QuitFamilyCard
import session.UserSession

/**
 * 消息缓存、拉取、更新管理器
 */
object MessageCacheManager {

  private val TAG = MessageCacheManager::class.java.simpleName
  /**
   * Row limit for both message page queries in loadMsgList.
   */
  private val MSG_PAGE_SIZE = 20
  private val CACHE_TIMEOUT = 10L
  private val CONVERSATION_PAGE_SIZE = 20
  /**
   * Cached copy of the "local_hide_conversations" string set; getLocalHideConversations fills it
   * from the store whenever it is empty, and addLocalHideConversation writes the whole set back on
   * each add.
   */
  private var localHideConversations: MutableSet<String> = mutableSetOf()// 隐藏的会话，用于标记会话为已读

  /**
   * Reads one page of up to MSG_PAGE_SIZE messages for a conversation on the caller's thread and
   * returns null when the DAO returns null.
   */
  @JvmStatic
  fun loadMsgList(conversationId: String?, msgId: String?): List<MsgBeanImpl>? {
    val start = System.currentTimeMillis()
    // msgId "0" selects the first page without an anchor; any other value, null included, is
    // passed to queryMemberList as the anchor message.
    val msgList = if (msgId == "0")
      AppDatabase.getDatabase(AppContext.getApplicationContext()).getMsgDao()
        .queryMemberListByPage(conversationId, MSG_PAGE_SIZE)
    else
      AppDatabase.getDatabase(AppContext.getApplicationContext()).getMsgDao()
        .queryMemberList(conversationId, msgId, MSG_PAGE_SIZE)
    // Each row is converted with newMsg() and its data goes through decryptMessage before being
    // returned, so callers get the post-decrypt form.
    val resultList = msgList
      ?.map { it.newMsg() }
      ?.onEach { MessageCrypto.decryptMessage(it.data) }
    MsgApiModule2.getLogger().i(TAG, "loadMsgList size=${msgList?.size} 耗时 === ${System.currentTimeMillis() - start}")
    return resultList
  }

  /**
   * Null or empty lists return without opening the database; otherwise the whole list is inserted
   * in one DAO call.
   */
  @JvmStatic
  fun saveMsgs(msgList: List<MsgBean>?) {
    msgList ?: return
    if (msgList.isEmpty())
      return
    AppDatabase.getDatabase(AppContext.getApplicationContext()).getMsgDao().insertMessageList(msgList)
  }

  /**
   * Records the last message id of a conversation; null, empty and "0" ids are all ignored, so "0"
   * is never stored as a last id.
   */
  @JvmStatic
  fun saveLastMsgId(
    conversationId: String?,
    lastMsgId: String?
  ) {
    lastMsgId ?: return
    if (TextUtils.isEmpty(lastMsgId))
      return
    if (lastMsgId == "0")
      return
    val lastMsgIdDao = AppDatabase.getDatabase(AppContext.getApplicationContext()).getLastMsgIdDao()
    val lastMsgIdBean = LastMsgIdBean()
    // A null conversation id is stored under the empty id rather than skipped.
    lastMsgIdBean.id = conversationId ?: ""
    lastMsgIdBean.lastId = lastMsgId
    lastMsgIdDao.insertLastMsgId(lastMsgIdBean)
  }

  /**
   * level, pageSize and offset go straight to the DAO query; rows are mapped with
   * toConversationBean and a null result stays null.
   */
  @JvmStatic
  fun loadConversationList(level: Int, pageSize: Int, offset: Int): List<ConversationBean>? {
    val start = SystemClock.elapsedRealtime()
    val list = AppDatabase.getDatabase(AppContext.getApplicationContext()).getConversationDao()
      .queryConversationListMemberPage(level, pageSize, offset)
    MsgApiModule2.getLogger().i(TAG, "loadMsgTabConversationList 耗时== ${SystemClock.elapsedRealtime() - start}")
    return list?.map { it.toConversationBean() }
  }

  /**
   *
   * 设置消息会话rank值
   */
  @JvmStatic
  fun setConversationRank(rank: Int, conversationBean: ConversationBean?, action: () -> Unit) {
    // Beans with an empty, null or "0" id are dropped before any database work.
    if (TextUtils.isEmpty(conversationBean?.id) || conversationBean?.id == "0") {
      return
    }

    AppDatabase.executeAsync { db ->
      val dao = db.getConversationDao()
      // Sets rank on the caller's own bean object, so the new value is also seen by whoever holds
      // that reference.
      conversationBean?.rank = rank
      dao.insertConversation(conversationBean)
      action()
    }
  }

  /**
   * 删除消息会话
   * @param conversationId
   * @param action
   */
  @JvmStatic
  fun deleteConversation(conversationId: String?, action: () -> Unit) {
    if (TextUtils.isEmpty(conversationId)) {
      return
    }

    // Removes the conversation row first and then every message with that conversation id, then
    // calls action.
    AppDatabase.executeAsync { db ->
      db.getConversationDao().deleteConversation(conversationId)
      db.getMsgDao().deleteMessageList(conversationId)
      action()
    }
  }

  /**
   * 删除消息表中某一条会话的消息
   * @param conversationId 会话id
   * @param action 回调
   */
  @JvmStatic
  fun deleteConversationMsgs(conversationId: String?, action: () -> Unit) {
    if (TextUtils.isEmpty(conversationId)) {
      return
    }
    AppDatabase.executeAsync { db ->
      db.getMsgDao().deleteMessageList(conversationId)
      action()
    }
  }

  /**
   * 批量删除会话
   * @param convIds
   * @param action
   */
  @JvmStatic
  fun deleteConversations(convIds: List<String>?, action: () -> Unit) {
    convIds ?: return
    if (convIds.isEmpty())
      return
    // Batch form of deleteConversation: conversation rows and their messages for all ids, then
    // action once; null or empty lists return without calling action.
    AppDatabase.executeAsync { db ->
      db.getConversationDao().delete(convIds)
      db.getMsgDao().deleteMessage(convIds)
      action()
    }
  }

  /**
   * Unlike saveMsgs this takes a non-null list; empty lists skip the insert.
   */
  @JvmStatic
  fun saveConversations(conversations: List<ConversationBean>) {
    if (conversations.isEmpty())
      return

    AppDatabase.getDatabase(AppContext.getApplicationContext()).getConversationDao()
      .insertConversations(conversations)
  }

  @JvmStatic
  fun saveMessageMembers(users: List<MessageMemberBean>) {
    if (users.isEmpty())
      return

    AppDatabase.getDatabase(AppContext.getApplicationContext()).getMemberDao()
      .insertMember(users)
  }

  /**
   * Uses the AppDatabase passed in; reads the conversation, then looks up its member by user_id
   * and attaches it as user, returning null when no conversation is found.
   */
  @JvmStatic
  fun loadConversationWithUser(conversationId: String?, appDatabase: AppDatabase): ConversationBean? {
    val dao = appDatabase.getConversationDao()
    val bean = dao.getConversationOne(conversationId)
    val messageMemberDao = appDatabase.getMemberDao()
    val messageMemberBean = messageMemberDao.queryMember(bean?.user_id)
    bean?.user = messageMemberBean

    return bean
  }

  /**
   * Writes status into the conversation's flag column through updateFlag; null ids are ignored.
   */
  fun setConversationStatus(id: String?, status: Int) {
    id ?: return

    AppDatabase.executeAsync { db ->
      db.getConversationDao().updateFlag(id, status)
    }
  }

  /**
   * 获取过期时间
   */
  fun getCacheTimeout(): Long {
    return CACHE_TIMEOUT
  }

  /**
   * 更新会话的昵称/头像 extra信息
   */
  fun updateConversationExtra(extra: String?, user_id: String?) {
    // Only a null user_id skips the update; a null extra is still written through updateName.
    if (user_id != null) {
      AppDatabase.executeAsync { db ->
        db.getConversationDao().updateName(extra, user_id)
      }
    }
  }

  /**
   * Re-reads the message by id, changes the family invite card status and inserts the row back;
   * nothing is written when the row is missing or its content does not parse as a
   * FamilyInviteCard.
   */
  fun updateFamilyInviteCardMsg(msgId: String?, status: String?) {
    msgId ?: return
    if (isNullish(msgId)) {
      return
    }
    AppDatabase.executeAsync { db ->
      val msgBean = db.getMsgDao().queryMessage(msgId)
      if (msgBean != null) {
        MessageCrypto.decryptMessage(msgBean)
        val familyInviteCard = JsonUtils
          .fromJson<FamilyInviteCard>(msgBean.content, FamilyInviteCard::class.java)
        if (familyInviteCard != null) {
          familyInviteCard.status = status
          msgBean.content = familyInviteCard.toString()
          MessageCrypto.encryptMessage(msgBean)
          db.getMsgDao().insertMessage(msgBean)
        }
      }
    }
  }

  //更新消息扩展字段  消息状态
  fun updateApplyAddFriendMsg(msgId: String?, status: Int) {
    msgId ?: return
    if (isNullish(msgId))
      return
    AppDatabase.executeAsync { db ->
      val msgBean = db.getMsgDao().queryMessage(msgId)
      if (msgBean != null) {
        MessageCrypto.decryptMessage(msgBean)
        val applyAddFriend = JsonUtils
          .fromJson(msgBean.content, MsgApplyAddFriend::class.java)
        if (applyAddFriend != null) {
          applyAddFriend.status = status
          msgBean.content = applyAddFriend.toString()
          MessageCrypto.encryptMessage(msgBean)
          db.getMsgDao().insertMessage(msgBean)
        }
      }
    }
  }

  /**
   * In-memory counterpart of updateApplyAddFriendMsg: it changes the given bean but inserts
   * nothing, so the caller must save it.
   */
  fun updateApplyAddFriendStatus(msgBean: MsgBean?, status: Int) {
    msgBean?.let {
      MessageCrypto.decryptMessage(it)
      val applyAddFriend = JsonUtils
        .fromJson(msgBean.content, MsgApplyAddFriend::class.java)
      if (applyAddFriend != null) {
        applyAddFriend.status = status
        msgBean.content = applyAddFriend.toString()
        MessageCrypto.encryptMessage(msgBean)
      }
    }
  }

  //增加本地隐藏会话  表示已读
  fun addLocalHideConversation(conversationId: String?) {
    if (conversationId.isNullOrEmpty()) {
      return
    }
    // Loads the persisted set first so that the putStringSet below adds to the stored ids instead
    // of replacing them with a one-item set.
    getLocalHideConversations()
    localHideConversations.add(conversationId)
    KvStoreManager.store.putStringSet("local_hide_conversations", localHideConversations)
    Logger2.info(TAG, "addLocalHideConversation conversationId = $conversationId mCachedHideConversations = ${localHideConversations.size}")
  }

  fun updateQuitFamilyCardMsg(msgId: String?, status: String?) {
    msgId ?: return
    if (isNullish(msgId))
      return
    AppDatabase.executeAsync { db ->
      val msgBean = db.getMsgDao().queryMessage(msgId)
      if (msgBean != null) {
        MessageCrypto.decryptMessage(msgBean)
        val familyCard = JsonUtils
          .fromJson<QuitFamilyCard>(msgBean.content, QuitFamilyCard::class.java)
        if (familyCard != null) {
          familyCard.status = status
          msgBean.content = familyCard.toString()
          MessageCrypto.encryptMessage(msgBean)
          db.getMsgDao().insertMessage(msgBean)
        }
      }
    }
  }

  /**
   * Copies only risk_content from the given Image into the stored image content and reinserts the
   * message.
   */
  fun updateImageRiskContent(msgId: String?, image: Image?) {
    msgId ?: return
    if (isNullish(msgId))
      return
    AppDatabase.executeAsync { db ->
      val msgBean = db.getMsgDao().queryMessage(msgId)
      msgBean?.let {
        MessageCrypto.decryptMessage(msgBean)
        val imageBean = JsonUtils.fromJson(it.content, Image::class.java)
        imageBean?.risk_content = image?.risk_content
        msgBean.content = imageBean?.toString()
        MessageCrypto.encryptMessage(it)
        db.getMsgDao().insertMessage(msgBean)
      }
    }
  }

  //更新消息状态
  fun updateMsgStatus(status: Int, msgId: String?) {
    if (isNullish(msgId))
      return
    AppDatabase.executeAsync { db -> db.getMsgDao().updateMessage(status, msgId) }
  }

  /**
   * Moves messages from oldMemberId to newMemberId in one DAO update.
   */
  fun updateMsgMemberId(oldMemberId: String?, newMemberId: String?) {
    if (isNullish(oldMemberId))
      return
    AppDatabase.executeAsync { db -> db.getMsgDao().updateMsgMemberId(oldMemberId, newMemberId) }
  }

  /**
   * Reads from notClearStore under a key made by appending familyId to the fixed prefix, returning
   * 0 when nothing was stored.
   */
  fun getOutOfRoomMsgCount(familyId: String?): Int {
    return KvStoreManager.notClearStore.getInt("PREF_KEY_FAMILY_OUT_OF_ROOM_MSG_COUNBT$familyId", 0);
  }

  /**
   * Replaces the image content with url on the given bean only, without saving it.
   */
  fun updateImageMsg(msgBean: MsgBean?, url: String?) {
    msgBean?.let {
      MessageCrypto.decryptMessage(msgBean)
      val imageBean = JsonUtils.fromJson(it.content, Image::class.java)
      imageBean?.let { image ->
        image.content = url
        msgBean.content = image.toString()
        MessageCrypto.encryptMessage(it)
      }
    }
  }

  fun deleteMsgsByConversation(conversationId: String?) {
    if (isNullish(conversationId))
      return

    AppDatabase.executeAsync { db ->
      db.getMsgDao().deleteMessageList(conversationId)
    }
  }

  /**
   * 更新CP结束响应卡片状态
   */
  fun updateCpWinBackCard(msgBean: MsgBean?, status: Int) {
    msgBean?.let {
      MessageCrypto.decryptMessage(msgBean)
      val cpWinBackCardMsg = JsonUtils.fromJson(msgBean.content, CpWinBackCardMsg::class.java)
      if (cpWinBackCardMsg != null) {
        cpWinBackCardMsg.status = status
        msgBean.content = cpWinBackCardMsg.toString()
      }
      MessageCrypto.encryptMessage(msgBean)
    }
  }

  /**
   * 获取总未读数
   */
  fun countConversationUnread(action: (Int) -> Unit) {
    // When the session user has is_young set to true, only conversations of type "RecentVisitor"
    // are counted; otherwise the full conversation count is used. action receives the total inside
    // the async block.
    AppDatabase.executeAsync { db ->
      val total = if (UserSession.getSession().user.is_young == true) {
        db.getConversationDao().queryCountByType("RecentVisitor")
      } else {
        db.getConversationDao().queryConversationCount()
      }
      MsgApiModule2.getLogger().d(TAG, "conversationUnread total: $total")
      action(total)
    }
  }

  /**
   * 更新交友房状态
   */
  fun updateFamilyInviteCardStatus(msgBean: MsgBean?, status: String?) {
    msgBean?.let {
      MessageCrypto.decryptMessage(msgBean)
      val familyInviteCard = JsonUtils.fromJson(msgBean.content, FamilyInviteCard::class.java)
      if (familyInviteCard != null) {
        familyInviteCard.status = status
        msgBean.content = familyInviteCard.toString()
        MessageCrypto.encryptMessage(it)
      }
    }
  }

  /**
   * 更新退出交友房卡片的状态
   */
  fun updateQuitFamilyCardStatus(msgBean: MsgBean?, status: String?) {
    msgBean?.let {
      MessageCrypto.decryptMessage(msgBean)
      val quitFamilyCard = JsonUtils.fromJson(msgBean.content, QuitFamilyCard::class.java)
      if (quitFamilyCard != null) {
        quitFamilyCard.status = status
        msgBean.content = quitFamilyCard.toString()
        MessageCrypto.encryptMessage(it)
      }
    }
  }

  //图片 文字审核  放入本地
  fun updateImageMsgContent(msgId: String?, content: String?) {
    msgId ?: return
    if (isNullish(msgId))
      return
    AppDatabase.executeAsync { db ->
      val msgBean = db.getMsgDao().queryMessage(msgId)
      if (msgBean != null) {
        MessageCrypto.decryptMessage(msgBean)
        val imageBean = JsonUtils.fromJson(msgBean.content, Image::class.java)
        if (imageBean != null) {
          imageBean.content = content
          msgBean.content = imageBean.toString()
          MessageCrypto.encryptMessage(msgBean)
          db.getMsgDao().insertMessage(msgBean)
        }
      }
    }

  }

  /**
   * 是否是自己的消息
   */
  fun isSelfMsg(msg: MsgBean?, selfId: String?): Boolean {
    return selfId == msg?.member_id
  }

  /**
   * 更新交友房外消息个数
   */
  fun setOutOfRoomMsgCount(familyId: String?, count: Int) {
    // Writes under the same key that getOutOfRoomMsgCount reads.
    KvStoreManager.notClearStore.putInt("PREF_KEY_FAMILY_OUT_OF_ROOM_MSG_COUNBT$familyId", count)
  }

  /**
   * The total passed to action is the DAO count for types plus the stored out-of-room count of the
   * user's family, e.g. 5 conversations plus 3 out-of-room messages gives 8.
   */
  fun countUnreadExcluding(types: List<String>?, action: (Int) -> Unit) {
    AppDatabase.executeAsync { db ->
      val total = db.getConversationDao().queryCountByTypes(types)
      MsgApiModule2.getLogger().d(TAG, "exclude $types conversationUnread total: $total")
      val outOfRoomCount = total + getOutOfRoomMsgCount(UserSession.getSession().user.family?.id.toString())
      action(outOfRoomCount)
    }
  }

  /**
   * 消息是否存在
   */
  fun hasMsg(msgId: String?): Boolean {
    // Runs the query on the caller's thread; true only when a row with that id is found.
    return AppDatabase.getDatabase(AppContext.getApplicationContext()).getMsgDao().queryMessage(msgId) != null
  }

  /**
   * 本地隐藏会话
   */
  fun getLocalHideConversations(): MutableSet<String> {
    // An empty cache is reloaded from the store on every call, so a store with no hidden ids is
    // read again each time.
    if (localHideConversations.isEmpty()) {
      localHideConversations = (KvStoreManager.store.getStringSet("local_hide_conversations") ?: HashSet()).toMutableSet()
    }
    Logger2.info(TAG, "loadLocalHideConversationList, mCachedHideConversations = ${localHideConversations.size}")
    return localHideConversations
  }

  /**
   * lastMessage defaults to 1; the id is marked locally as hidden only when lastMessage is above 0
   * and conversationId is not empty, while updateHide always gets id and lastMessage.
   */
  fun markConversationRead(
    id: String?,
    conversationId: String? = null,
    lastMessage: Int = 1,
    cb: () -> Unit
  ) {
    id ?: return
    if (lastMessage > 0 && !conversationId.isNullOrEmpty()) {
      addLocalHideConversation(conversationId)
    }
    AppDatabase.executeAsync { db ->
      db.getConversationDao().updateHide(id, lastMessage)
      cb()
    }
  }

  /**
   * Same read, change and reinsert sequence, setting accept_type on a GroupInviteCard.
   */
  fun updateGroupInviteAcceptType(msgId: String?, acceptType: String?) {
    if (isNullish(msgId))
      return
    AppDatabase.executeAsync { db ->
      val msgBean = db.getMsgDao().queryMessage(msgId as String)
      if (msgBean != null) {
        MessageCrypto.decryptMessage(msgBean)
        val groupInviteCard = JsonUtils.fromJson(msgBean.content, GroupInviteCard::class.java)
        if (groupInviteCard != null) {
          groupInviteCard.accept_type = acceptType
          msgBean.content = groupInviteCard.toString()
          MessageCrypto.encryptMessage(msgBean)
          db.getMsgDao().insertMessage(msgBean)
        }
      }
    }
  }

  /**
   * Writes visible through the message DAO's updateMessage, the same call updateMsgStatus uses for
   * status.
   */
  fun updateConversationState(visible: Int, id: String?) {
    if (isNullish(id))
      return
    AppDatabase.executeAsync { db -> db.getMsgDao().updateMessage(visible, id) }
  }

  /**
   * 将指定会话的未读数置为0
   */
  fun markConversationsRead(types: List<String>?, cb: () -> Unit) {
    AppDatabase.executeAsync { db ->
      db.getConversationDao().update(0, types)
      cb()
    }
  }

  /**
   * Same read, change and reinsert sequence, setting button_status on a OneDayCpCardMsg.
   */
  fun updateOneDayCpCard(msgId: String?, buttonStatus: Int) {
    msgId ?: return
    if (isNullish(msgId)) {
      return
    }
    AppDatabase.executeAsync { db ->
      val msgBean = db.getMsgDao().queryMessage(msgId)
      if (msgBean != null) {
        MessageCrypto.decryptMessage(msgBean)
        val oneDayCpCard = JsonUtils.fromJson(msgBean.content, OneDayCpCardMsg::class.java)
        if (oneDayCpCard != null) {
          oneDayCpCard.button_status = buttonStatus
          msgBean.content = oneDayCpCard.toString()
          MessageCrypto.encryptMessage(msgBean)
          db.getMsgDao().insertMessage(msgBean)
        }
      }
    }
  }

  /**
   * By-id counterpart of updateCpWinBackCard that also saves the row, and only when the card
   * parses.
   */
  fun updateCpWinBackCardStatus(msgId: String?, status: Int) {
    msgId ?: return
    if (isNullish(msgId)) {
      return
    }
    AppDatabase.executeAsync { db ->
      val msgBean = db.getMsgDao().queryMessage(msgId as String)
      if (msgBean != null) {
        MessageCrypto.decryptMessage(msgBean)
        val cpwinBackCard = JsonUtils.fromJson(msgBean.content, CpWinBackCardMsg::class.java)
        if (cpwinBackCard != null) {
          cpwinBackCard.status = status
          msgBean.content = cpwinBackCard.toString()
          MessageCrypto.encryptMessage(msgBean)
          db.getMsgDao().insertMessage(msgBean)
        }
      }
    }
  }

  /**
   * Enqueues a newly built PageState to MessageSyncManager.
   */
  fun resetPageState() {
    val pageState = PageState()
    MessageSyncManager.enqueue(pageState)
  }
}
