/*
 * Screen for creating a family: the user enters a name, a nameplate and an optional slogan, may
 * pick a logo image and a join mode, and then submits. onCreateView builds the binding, the
 * FamilyCreatePresenter and all listeners once. Text watchers keep the character counters and the
 * nameplate preview up to date while the user types. The submit button runs createFamily, which
 * checks the trimmed fields and passes a FamilyListItem to the presenter; the presenter reports
 * back through createFamilySuccess, which leaves the screen. The logo URL and the join mode are
 * kept in fields between the pickers and submission.
 */
package com.cydanix.dranolor.dranolor_api.family.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.family.callback.FamilyCreateCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.databinding.FragmentCreateFamilyBinding
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListItem
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.family.FamilyRoles
import image.loadUrl
import app.live.cpgift.NavManager
import app.family3.FamilyCreatePresenter
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils.showToast
import app.live.track.ImageUploader
import app.live.track.LiveEventReporter

class FamilyCreateFragment : BaseImmersiveFragment(), FamilyCreateCallback {
   /**
    * Created in onCreateView with this fragment as its FamilyCreateCallback, and null until then.
    */
   private var mCreatePresenter: FamilyCreatePresenter? = null;
   @JvmField
   var mBinding: FragmentCreateFamilyBinding? = null;
   @JvmField
   var mJoinLimit = -1;
   @JvmField
   var mFamilyLogoUrl: String = "";

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      // The binding, presenter and listeners are built only on the first call. A later view
      // creation returns the same root, so the listeners are not added a second time.
      if (mBinding == null) {
         mBinding =
            FragmentCreateFamilyBinding.inflate(inflater, container, false);
         mCreatePresenter =
            FamilyCreatePresenter(this);
         initView();
         initListeners();
      }
      return mBinding?.root;
   }

   private fun initView() {
      mBinding?.titleBar?.setMiddleTitle("创建家族")?.leftImg?.setOnClickListener { v: View? ->
         NavManager.popBackStack();
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
      };
      mBinding?.labelText?.setText("名牌效果");
      mBinding?.hintText?.setText(FamilyRoles.joinModeNames[mJoinLimit]);
      // The starting counters match WELCOME_MAX_LENGTH, FAMILY_NAME_MAX_LENGTH and
      // FAMILY_NAMEPLATE_LENGTH; the watchers below rewrite them after each edit.
      mBinding?.countText?.setText("0/20");
      mBinding?.subtitleText?.setText("0/8");
      mBinding?.tipText?.setText("0/5");
      // Bundle.getInt yields 0 for a missing key, so a missing "pay_price" and a zero one both
      // take the else branch, as do null arguments.
      val integer: Int? = arguments?.getInt("pay_price");
      if (integer != null && integer != 0) {
         mBinding?.moreImage?.visibility = View.VISIBLE;
         mBinding?.sloganText?.text = integer.toString();
      } else {
         mBinding?.moreImage?.visibility = View.GONE;
         mBinding?.sloganText?.text = "";
      }
      val league: String? = arguments?.getString("league");
      mBinding?.titleText?.setText("所属联盟：" + league);
   }

   private fun initListeners() {
      // Passes 3000L to NoDoubleClickListener, while the other buttons use its no-argument
      // constructor.
      mBinding?.avatarImage?.setOnClickListener(object : NoDoubleClickListener(3000L) {
         override fun onNoDoubleClick(v: View?) {
            ImageUploader.pickImage(
               this@FamilyCreateFragment,
               DranoLorApiConstants.PICK_IMAGE_REQUEST
            ) { url: String? ->
               mFamilyLogoUrl = url ?: "";
               loadUrl(mBinding?.avatarImage, url);
            };
         }
      });
      mBinding?.coverLayout?.setOnClickListener(object : NoDoubleClickListener() {
         override fun onNoDoubleClick(v: View?) {
            // 显示进场方式选择弹窗
            NavManager.showDialog(FamilyJoinWayDialog.newInstance({ code ->
               mJoinLimit = code;
               mBinding?.hintText?.setText(FamilyRoles.joinModeNames[code]);
            }));
         }
      });
      mBinding?.actionText?.setOnClickListener(object : NoDoubleClickListener() {
         override fun onNoDoubleClick(v: View?) {
            createFamily();
         }
      });
      // cancelText holds the family name, which createFamily checks first. This watcher only shows
      // the length and does not shorten the input.
      mBinding?.cancelText?.addTextChangedListener(object : TextWatcher {
         override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
         ) {
         }

         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
         }

         override fun afterTextChanged(s: Editable?) {
            mBinding?.subtitleText?.setText((s?.length ?: 0).toString() + "/" + FAMILY_NAME_MAX_LENGTH);
         }
      });
      // confirmText holds the optional slogan, counted against WELCOME_MAX_LENGTH.
      mBinding?.confirmText?.addTextChangedListener(object : TextWatcher {
         override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
         ) {
         }

         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
         }

         override fun afterTextChanged(s: Editable?) {
            mBinding?.countText?.setText((s?.length ?: 0).toString() + "/" + WELCOME_MAX_LENGTH);
         }
      });
      mBinding?.nameInput?.addTextChangedListener(object : TextWatcher {
         override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
         ) {
         }

         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
         }

         override fun afterTextChanged(s: Editable?) {
            // The preview uses the trimmed text but the counter counts the raw length: " ab "
            // previews as "ab" and shows 4/5.
            val name: CharSequence? = s?.trim()
            if (name.isNullOrEmpty()) {
               mBinding?.labelText?.setText("名牌效果");
            } else {
               mBinding?.labelText?.setText(name);
            }
            mBinding?.tipText?.setText((s?.length ?: 0).toString() + "/" + FAMILY_NAMEPLATE_LENGTH);
         }
      });
   }

   private fun createFamily() {
      val name: String? = mBinding?.cancelText?.text?.toString()?.trim();
      // The name is checked before the nameplate, so only the first missing field gets a toast;
      // the slogan may be empty.
      if (name.isNullish()) {
         showToast("家族名称不能为空");
         return;
      }
      val nameplate: String? = mBinding?.nameInput?.text?.toString()?.trim();
      if (nameplate.isNullish()) {
         showToast("家族名牌不能为空");
         return;
      }
      val slogan: String? = mBinding?.confirmText?.text?.toString()?.trim();
      val item = FamilyListItem();
      item.title_theme = name;
      item.nameplate = nameplate;
      // Falls back to DEFAULT_LOGO when no logo URL was stored.
      item.avatar_url = if (mFamilyLogoUrl.isNullish()) DEFAULT_LOGO else mFamilyLogoUrl;
      item.join_limit = mJoinLimit;
      item.slogan = slogan;
      // The presenter answers through createFamilySuccess when creation succeeds.
      mCreatePresenter?.createFamily(item);
   }

   override fun createFamilySuccess() {
      // Leaves the screen before the toast and the analytics click event.
      NavManager.popBackStack();
      showToast("创建家族成功");
      LiveEventReporter.reportAppClick("family_create", "click_family_in_creation");
   }

   companion object {
      /**
       * These limits only feed the counter labels in this class.
       */
      const val WELCOME_MAX_LENGTH = 20;
      const val FAMILY_NAME_MAX_LENGTH = 8;
      const val FAMILY_NAMEPLATE_LENGTH = 5;

      /**
       * Avatar sent when the user has picked no logo.
       */
      const val DEFAULT_LOGO = "https://img.app-cdn.example/upload/files/202304/2023041815134842869458.png";
   }
}
