/*
 * Data binding base for the chat fragment layout. It holds the chat list, its swipe-refresh
 * wrapper and the new-message bar, each under two names. Its inflate methods ask the data binding
 * library to inflate the layout and build the matching binding.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public abstract class LiveMaskChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final SwipeRefreshLayout chatRefresh;

  @NonNull
  public final LinearLayout newMessageLayout;

  /** The view of id live_mask_chat_list_rv (its id-derived name). */
  @NonNull
  public final RecyclerView liveMaskChatListRv;
  /** The view of id live_mask_chat_list_srl (its id-derived name). */
  @NonNull
  public final SwipeRefreshLayout liveMaskChatListSrl;
  /** The view of id live_mask_chat_new_msg_ll (its id-derived name). */
  @NonNull
  public final LinearLayout liveMaskChatNewMsgLl;

  /**
   * The same three views are stored twice, so chatList and liveMaskChatListRv always refer to one
   * object; all six fields are final, so the pairs cannot drift apart.
   */
  public LiveMaskChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chatList, SwipeRefreshLayout chatRefresh, LinearLayout newMessageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatList = chatList;
    this.chatRefresh = chatRefresh;
    this.newMessageLayout = newMessageLayout;
    this.liveMaskChatListRv = chatList;
    this.liveMaskChatListSrl = chatRefresh;
    this.liveMaskChatNewMsgLl = newMessageLayout;
  }

  @NonNull
  public static LiveMaskChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil, which may be null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveMaskChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic result is cast to this type at the return, so the layout must map to a subclass
    // of it, such as LiveMaskChatFragmentBindingImpl.
    return ViewDataBinding.inflateInternal(inflater, R.layout.live_mask_chat_fragment, root, attachToRoot, component);
  }
}
