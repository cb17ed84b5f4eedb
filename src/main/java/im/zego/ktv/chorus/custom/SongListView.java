package im.zego.ktv.chorus.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.cydanix.feature.config.bean.AppConfiguration;
import com.cydanix.feature.config.bean.KtvConfigBean;
import com.cydanix.feature.config.bean.KtvTag;

import app.config6.ConfigManager;

import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.ktvroom.adapter.SongTypeAdapter;
import im.zego.ktv.chorus.ktvroom.fragment.HitSongFragment;
import im.zego.ktv.chorus.model.SongCategoryBean;
import im.zego.ktv.chorus.model.ktv.KtvTagInfo;
import im.zego.ktv.chorus.protocol.KTVRequestAPI;
import im.zego.ktv.chorus.protocol.ktv.ITagsCallback;

import java.util.ArrayList;
import java.util.List;

import app.coroutine2.Globals.ToastUtils;

public class SongListView extends ConstraintLayout {

    /**
     * Tab strip; its layout manager and adapter are replaced each time the tag callback succeeds.
     */
    private RecyclerView        mSongType;
    private ViewPager2          mViewPager;
    private SongTypeAdapter     mSongTypeAdapter;
    private Context             context;
    private SongPageAdapter     mSongPageAdapter;
    /**
     * Pages in tab order; the list itself is stored by the page adapter, which serves its entries
     * by position.
     */
    private List<Fragment>      dataList;
    /**
     * Host fragment; it stays null until setContext, and while it is null the tag callback does
     * nothing.
     */
    private Fragment            mFragment;

    List<SongCategoryBean> copyrightCategoryList = new ArrayList<>();
    /**
     * Custom categories from configuration, rebuilt by loadCustomSongTypes.
     */
    List<SongCategoryBean> customCategoryList = new ArrayList<>();
    List<SongCategoryBean> allCategoryList = new ArrayList<>();

    /**
     * Pairs two string resources entry by entry at the same index; the id array must be at least
     * as long as the name array or the loop throws ArrayIndexOutOfBoundsException, and any extra
     * ids are ignored.
     */
    private List<SongCategoryBean> categoryList() {
        String[] mCategoryName;
        String[] mCategoryId;
        List<SongCategoryBean> mCategory = new ArrayList<>();
        mCategoryName = getResources().getStringArray(R.array.chorus_category_name);
        mCategoryId = getResources().getStringArray(R.array.chorus_category_id);
        for (int index = 0; index < mCategoryName.length; index++) {
            String name = mCategoryName[index];
            String id = mCategoryId[index];
            SongCategoryBean bean = new SongCategoryBean()
                    .setCategoryName(name)
                    .setCategoryId(id);
            mCategory.add(bean);
        }
        return mCategory;
    }

    /**
     * This stores the host fragment and reloads both tag sources, this time with a fragment
     * available for the page adapter.
     */
    public void setContext(Fragment mFragment) {
        this.mFragment = mFragment;
        // Custom tags are reloaded synchronously before the request starts, so the later callback
        // merges the current custom list.
        loadCustomSongTypes();
        loadSongTypes();
    }

    public SongListView(@NonNull Context context) {
        this(context, null);
    }

    public SongListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; the request started from initView shows nothing unless
     * setContext has stored an added fragment before its callback arrives.
     */
    public SongListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Creates one page per category in the same order as allCategoryList, so a tab position is
     * also its page position.
     */
    private void initFragmentList() {
        dataList = new ArrayList<>();
        dataList.clear();
        for (int i = 0; i < customCategoryList.size(); i++) {
            HitSongFragment fragment = new HitSongFragment();
            // Custom pages get their own position as index and true as the last argument.
            fragment.setContext(i, customCategoryList.get(i).getCategoryId(), true);
            dataList.add(fragment);
        }

        for (int i = 0; i < copyrightCategoryList.size(); i++) {
            HitSongFragment fragment = new HitSongFragment();
            fragment.setContext(i +  customCategoryList.size(), copyrightCategoryList.get(i).getCategoryId(), false);
            dataList.add(fragment);
        }

        mSongPageAdapter = new SongPageAdapter(mFragment, dataList);

        // Keeps one neighbouring page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mSongPageAdapter);
        mViewPager.setCurrentItem(0,false);
        // Swiping is disabled, so pages change only through the tab click listener.
        mViewPager.setUserInputEnabled(false);


    }

    private void initView(){
        View view = View.inflate(context,R.layout.chorus_view_song_list,this);
        mSongType = view.findViewById(R.id.song_type);
        mViewPager = view.findViewById(R.id.mViewPager);

        loadCustomSongTypes();
        loadSongTypes();
    }

    /**
     * Reads custom tags from the ktv_score section of the module configuration in their configured
     * order; a missing configuration, section or tag list leaves the list empty.
     */
    private void loadCustomSongTypes() {
        customCategoryList.clear();

        //自定义排行榜标签
        AppConfiguration config = ConfigManager.getModuleConfigPref().get();
        if (config != null) {
            KtvConfigBean ktvConfigBean = config.getKtv_score();
            if (ktvConfigBean != null) {
                List<KtvTag> custom_tags = ktvConfigBean.getCustom_tags();
                if (custom_tags != null && custom_tags.size() > 0) {
                    for (int i = 0; i < custom_tags.size(); i++) {
                        KtvTag ktvTag = custom_tags.get(i);
                        SongCategoryBean songCategoryBean = new SongCategoryBean();
                        songCategoryBean.setCategoryName(ktvTag.getTag_name());
                        songCategoryBean.setCategoryId(ktvTag.getTag_id());
                        customCategoryList.add(songCategoryBean);
                    }

                }
            }
        }
    }

    private void loadSongTypes() {
        KTVRequestAPI.getRecommendTags(new ITagsCallback<KtvTagInfo>() {
            @Override
            public void onGetTags(int errCode, KtvTagInfo tags) {

                // Nothing is built without an added host fragment, since the page adapter is
                // created from it.
                if (mFragment != null && mFragment.isAdded()) {
                    if (tags == null) {
                        ToastUtils.showText("未获取到标签，请重新打开");
                        return;
                    }
                    copyrightCategoryList.clear();
                    List<String> copyright_tab_names = null;
                    AppConfiguration config = ConfigManager.getModuleConfigPref().get();
                    if (config != null) {
                        KtvConfigBean ktvConfigBean = config.getKtv_score();
                        if (ktvConfigBean != null) {
                            copyright_tab_names = ktvConfigBean.getCopyright_tab_names();
                        }
                    }

                    // With no configured names, every tag of every group is taken in the order the
                    // response lists them.
                    if (copyright_tab_names == null || copyright_tab_names.isEmpty()) {

                        for (int i = 0; i < tags.getGroups().size(); i++) {
                            KtvTagInfo.GroupDto tagDtoList = tags.getGroups().get(i);
                            for (int j = 0; j < tags.getGroups().get(i).getTags().size(); j++) {
                                KtvTagInfo.GroupDto.TagDto tagDto = tagDtoList.getTags().get(j);

                                SongCategoryBean songCategoryBean = new SongCategoryBean();
                                songCategoryBean.setCategoryName(tagDto.getTagName());
                                songCategoryBean.setCategoryId(tagDto.getTagId());
                                copyrightCategoryList.add(songCategoryBean);
                            }
                        }
                    } else {
                        // Otherwise the order follows the configured names, and each name adds
                        // every tag with exactly that name across all groups. Example: names Pop,
                        // Rock against groups [Rock, Jazz] and [Pop] give Pop then Rock and drop
                        // Jazz; a name matching no tag adds nothing, and a name matching two tags
                        // adds both.
                        for (String copyright_tab_name : copyright_tab_names) {
                            for (int i = 0; i < tags.getGroups().size(); i++) {
                                KtvTagInfo.GroupDto tagDtoList = tags.getGroups().get(i);
                                for (int j = 0; j < tags.getGroups().get(i).getTags().size(); j++) {
                                    KtvTagInfo.GroupDto.TagDto tagDto = tagDtoList.getTags().get(j);
                                    if (copyright_tab_name.equals(tagDto.getTagName())) {
                                        SongCategoryBean songCategoryBean = new SongCategoryBean();
                                        songCategoryBean.setCategoryName(tagDto.getTagName());
                                        songCategoryBean.setCategoryId(tagDto.getTagId());
                                        copyrightCategoryList.add(songCategoryBean);
                                    }
                                }
                            }
                        }
                    }

                    // Custom first, in the same order initFragmentList uses, so adapter positions
                    // line up with pages.
                    allCategoryList.clear();
                    allCategoryList.addAll(customCategoryList);
                    allCategoryList.addAll(copyrightCategoryList);

                    mSongType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    mSongTypeAdapter = new SongTypeAdapter(getContext(), allCategoryList);
                    mSongType.setAdapter(mSongTypeAdapter);
                    ViewCompat.setNestedScrollingEnabled(mSongType, false);

                    // A tab click marks that tab selected and jumps the pager to the same position
                    // without animation; the shared index space makes the position usable
                    // directly.
                    mSongTypeAdapter.setOnItemListener((position, item) -> {
                        mSongTypeAdapter.setSelectItem(position);
                        if (mViewPager.getCurrentItem() != position) {
                            mViewPager.setCurrentItem(position, false);
                        }
                    });

                    // Pages are built last, after both category lists are final.
                    initFragmentList();
                }
            }
        });

    }

    /**
     * Sets up the tab strip from the resource categories of categoryList with the same click
     * handling as the callback, but builds no pages.
     */
    private void setSongType() {
        mSongType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mSongTypeAdapter = new SongTypeAdapter(getContext(), categoryList());
        mSongType.setAdapter(mSongTypeAdapter);
        ViewCompat.setNestedScrollingEnabled(mSongType, false);

        mSongTypeAdapter.setOnItemListener((position, item) -> {
            mSongTypeAdapter.setSelectItem(position);
            if (mViewPager.getCurrentItem() != position) {
                mViewPager.setCurrentItem(position, false);
            }
        });
    }

    /**
     * Page adapter whose fragment lifecycle is tied to the fragment passed to super; it serves
     * fragments from the given list rather than constructing them, and its count follows the list
     * size.
     */
    public static class SongPageAdapter extends FragmentStateAdapter {
        private List<Fragment> dataList;

        public SongPageAdapter(@NonNull Fragment fragment, List<Fragment> dataList) {
            super(fragment);
            this.dataList = dataList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instance built in initFragmentList for that position.
            return dataList.get(position);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }
}
