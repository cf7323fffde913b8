/*
 * Shows the user's contacts in a ListView with an alphabet side bar, local search and three header
 * rows: a search box, a new-friends row and a my-follows row. The three bound views are filled in
 * onCreateView, and onActivityCreated then wires the side bar, controllers, headers, adapter and
 * listeners. The contact controller reports to this fragment, whose onSuccess appends contacts to
 * mDataList and fills the two count labels. A search filters mDataList by nickname into
 * mSearchResult and swaps that into the adapter, and the cancel icon swaps mDataList back. Tapping
 * a count row opens NewFriendActivity, and tapping a contact opens a chat.
 */
package me.melrania.app.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import easemob.chatuidemo.activity.ChatActivity;

import java.util.ArrayList;

import me.melrania.app.R;
import me.melrania.app.adapter.ContactListAdapter;
import me.melrania.app.base.BaseAbsFragment;
import me.melrania.app.bean.Contact;
import me.melrania.app.bean.ContactSearch;
import me.melrania.app.bean.UserContactGet;
import me.melrania.app.controller.UserContactGetController;
import me.melrania.app.controller.UserContactSearchController;
import me.melrania.app.listener.ApiCallBack;
import me.melrania.app.ui.NewFriendActivity;
import me.melrania.app.util.StringUtils;
import me.melrania.app.util.ToastUtils;
import me.melrania.app.util.Utils;
import me.melrania.app.util.ViewUtils;
import me.melrania.app.view.SideBar;

public class UserContactListFragment extends BaseAbsFragment implements ApiCallBack<UserContactGet> {

    @Bind(R.id.lv_contact_list)
    ListView mLvContactList;
    @Bind(R.id.sidebar)
    SideBar mSidebar;
    @Bind(R.id.dialog)
    TextView mDialog;
    /**
     * These two are not bound by ButterKnife. They come from the inflated search header in
     * setUpViewComponent and stay null until then.
     */
    EditText mEtSearch;
    ImageView mIvCancelSearch;

    private ContactListAdapter mContactListAdapter;

    private UserContactGetController mUserContactGetController;
    private UserContactSearchController mUserContactSearchController;
    private Bundle mBundle;

    /**
     * mDataList holds every loaded contact and is the adapter's data from construction.
     * mSearchResult holds only the latest search's matches.
     */
    private ArrayList<Contact> mDataList = new ArrayList<>();
    private ArrayList<Contact> mSearchResult = new ArrayList<>();

    private TextView tvNewNum, tvAttenNum;//新朋友内的粉丝数，我的关注数

    private String searchKey;


    public static UserContactListFragment newInstance() {
        return new UserContactListFragment();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. setUpViewComponent inflates the search header and assigns mEtSearch
        // and mIvCancelSearch, which setUpViewListener then uses; in the reverse order those calls
        // would hit null fields.
        setUpViewComponent();
        setUpViewListener();
    }

    private void setUpViewListener() {
        // Search runs only on the keyboard's search action, not on each keystroke, and it filters
        // locally without calling the search controller.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtils.notEmpty(mEtSearch.getText().toString())) {
                        // mSearchResult is cleared first so matches never pile up across searches.
                        // When mDataList is empty, the adapter is left as it is.
                        mSearchResult.clear();
                        //去本地搜索
                        if (mDataList.size() > 0) {
                            for (int i = 0; i < mDataList.size(); i++) {
                                // Case-sensitive substring match on nickName; a contact with a
                                // null nickName is skipped.
                                if (mDataList.get(i).nickName != null && mDataList.get(i).nickName.contains(mEtSearch.getText().toString())) {
                                    mSearchResult.add(mDataList.get(i));
                                }
                            }
                            // From here the adapter shows only the matches, so onItemClick
                            // positions index into them until the cancel icon restores mDataList.
                            // Example: with the key "anna", from Anna, Ben and Hanna only Hanna
                            // matches.
                            mContactListAdapter.setData(mSearchResult);
                            mContactListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.getInstance().showInfo(mEtSearch, "你还没有输入任何内容");
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cancel icon follows whether the box holds text: setViewsGone gets false for
                // non-empty text and true for empty text. Deleting the text by typing does not
                // bring back the full list; only the icon's click does.
                if (s.toString().length() != 0) {
                    ViewUtils.setViewsGone(false, mIvCancelSearch);
                } else {
                    ViewUtils.setViewsGone(true, mIvCancelSearch);
                }
            }
        });


    }

    private void setUpViewComponent() {
        mSidebar.setTextView(mDialog);
        mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The first character of the touched letter is mapped to an adapter index, or -1
                // when no contact falls under it. The header count is added to turn that into a
                // list position, so adapter index 4 becomes list position 7 with the three
                // headers.
                int position = mContactListAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mLvContactList.setSelection(position + mLvContactList.getHeaderViewsCount());
                }
            }
        });

        if (mUserContactGetController == null) {
            mUserContactGetController = new UserContactGetController();
        }
        // The callback is registered before setParams, so whatever that controller returns comes
        // back to this fragment's onSuccess or onFail.
        mUserContactGetController.setApiCallBack(this);
        mUserContactGetController.setParams();

        if (mUserContactSearchController == null) {
            mUserContactSearchController = new UserContactSearchController();
        }
        mUserContactSearchController.setApiCallBack(contactSearchApiCallBack);

        mLvContactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One Bundle is reused for every click and cleared first, so extras from an
                // earlier click never reach the next activity.
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                mBundle.clear();

                //前三个条目为特有条目
                if (position < 3) {
                    // Position 0 is the search header and does nothing. Positions 1 and 2 both
                    // open NewFriendActivity, and the "type" extra tells the two rows apart.
                    if (position == 1) {
                        mBundle.putString("type", "新朋友");
                        Utils.getInstance().startNewActivity(NewFriendActivity.class, mBundle);
                    } else if (position == 2) {
                        mBundle.putString("type", "我的关注");
                        Utils.getInstance().startNewActivity(NewFriendActivity.class, mBundle);
                    }
                } else {
                    // Header offset: list position 5 is adapter index 2, in the list shown
                    // (the search results while a search is shown).
                    final Contact mUser = (Contact) mContactListAdapter.getItem(position - 3);
                    // A chat opens only when the stored "hxConnectionStatus" flag is true;
                    // otherwise a network error toast is shown and nothing opens.
                    if (mSharedPreferencesHelper.getBoolean("hxConnectionStatus")) {
                        if (mUser != null) {
                            if (mBundle == null) {
                                mBundle = new Bundle();
                            }
                            mBundle.clear();

                            // The chat screen gets the contact's hxUsername as "userId", plus its
                            // nickname, avatar URL and numeric id.
                            mBundle.putString("userId", mUser.hxUsername);
                            mBundle.putString("name", mUser.nickName);
                            mBundle.putString("avatar", mUser.headImageUrl);
                            mBundle.putInt("id", mUser.id);
                            Utils.getInstance().startNewActivity(ChatActivity.class, mBundle);
                        }
                    } else {
                        ToastUtils.getInstance().showInfo(mSidebar, R.string.network_error);
                    }
                }

            }
        });

        // The adapter is built over mDataList, which onSuccess later appends to before notifying
        // it.
        mContactListAdapter = new ContactListAdapter(getActivity(), mDataList);
        View searchView = View.inflate(getActivity(), R.layout.include_search, null);
        mEtSearch = (EditText) searchView.findViewById(R.id.et_search);
        mIvCancelSearch = (ImageView) searchView.findViewById(R.id.iv_cancel_search);
        // Header order fixes the offsets used in the click and side-bar code: search at list
        // position 0, new friends at 1, follows at 2, and contacts from 3. All headers are added
        // before setAdapter, because ListView on older Android versions rejects addHeaderView once
        // an adapter is set.
        mLvContactList.addHeaderView(searchView);
        View topView = View.inflate(getActivity(), R.layout.include_contact_top, null);
        View addentionView = View.inflate(getActivity(), R.layout.include_contact_addention, null);
        tvNewNum = (TextView) topView.findViewById(R.id.tv_new_friend_num);
        tvAttenNum = (TextView) addentionView.findViewById(R.id.tv_my_attention_num);
        mLvContactList.addHeaderView(topView);
        mLvContactList.addHeaderView(addentionView);
        mLvContactList.setAdapter(mContactListAdapter);

        mIvCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text also hides this icon through the text watcher.
                mEtSearch.setText("");
                //恢复到原来的数据集
                mContactListAdapter.setData(mDataList);
                mContactListAdapter.notifyDataSetChanged();
            }
        });


    }


    @Override
    protected int getFragmentResourceId() {
        return R.layout.frag_contact_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the three @Bind fields from the view the base class returns for
        // getFragmentResourceId; onActivityCreated relies on them being set.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the three bound fields to null, so callbacks that arrive after this point
        // must check them, as onFail does. The pending contact request is cancelled here too.
        ButterKnife.unbind(this);
        if (mUserContactGetController != null) {
            mUserContactGetController.cancelRequest();
        }

    }

    @Override
    public void onSuccess(UserContactGet userContactGet) {
        if (userContactGet != null) {
            if (userContactGet.userContactGetResponse != null) {
                //添加数据
                if (userContactGet.userContactGetResponse.contacts != null) {
                    // Each successful reply adds to the contacts already held; nothing is removed
                    // first.
                    mDataList.addAll(userContactGet.userContactGetResponse.contacts);
                    //更新列表
                    mContactListAdapter.notifyDataSetChanged();

                }
                // fans fills the new-friends count and follows fills the my-follows count. Both
                // are set even when contacts is null.
                tvNewNum.setText(String.valueOf(userContactGet.userContactGetResponse.fans));
                tvAttenNum.setText(String.valueOf(userContactGet.userContactGetResponse.follows));
            } else if (userContactGet.errorResponse != null) {
                ToastUtils.getInstance().showInfo(mLvContactList, userContactGet.errorResponse.subMsg);
            }
        } else {
            ToastUtils.getInstance().showInfo(mLvContactList, R.string.failed_to_load_data);
        }
    }

    @Override
    public void onFail(String error) {
        // The list may already be unbound to null when a late failure arrives, and the toast is
        // skipped in that case.
        if (mLvContactList != null) {
            ToastUtils.getInstance().showInfo(mLvContactList, R.string.network_error);
        }
    }

    /**
     * Callback for the search controller. Only its failure path shows anything.
     */
    private ApiCallBack<ContactSearch> contactSearchApiCallBack = new ApiCallBack<ContactSearch>() {
        @Override
        public void onSuccess(ContactSearch contactSearch) {

        }

        @Override
        public void onFail(String error) {
            if (mLvContactList != null) {
                ToastUtils.getInstance().showInfo(mLvContactList, R.string.network_error);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end, and session resume and pause, are paired across onResume and
        // onPause, keyed by the class's simple name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(getActivity());
    }
}
