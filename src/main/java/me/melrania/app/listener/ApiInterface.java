/*
 * Declares the app's server calls as a Retrofit service interface, which a Retrofit instance turns
 * into a working implementation at runtime. Every method targets the same "/rest" path. Apart from
 * the form fields of the two POST methods, the query map is therefore the only request data that
 * can tell one operation from another. Each method returns an unstarted Call, and the caller
 * chooses synchronous execute or asynchronous enqueue. The Retrofit instance's converter parses
 * the response body into the named bean class.
 */
package me.melrania.app.listener;

import java.util.HashMap;

import me.melrania.app.bean.AccountCharge;
import me.melrania.app.bean.AccountDetailGetList;
import me.melrania.app.bean.AccountGet;
import me.melrania.app.bean.AddHxConversation;
import me.melrania.app.bean.BlockAdd;
import me.melrania.app.bean.BlockDelete;
import me.melrania.app.bean.BlockGetList;
import me.melrania.app.bean.CapitalAccountGet;
import me.melrania.app.bean.CapitalAccountInfoAdd;
import me.melrania.app.bean.ContactSearch;
import me.melrania.app.bean.CouponGetList;
import me.melrania.app.bean.DemandAdd;
import me.melrania.app.bean.DemandCancelOrConfirm;
import me.melrania.app.bean.DemandGetCharge;
import me.melrania.app.bean.DemandGetList;
import me.melrania.app.bean.DemandGetMyPublish;
import me.melrania.app.bean.DemandGetSignUserList;
import me.melrania.app.bean.DemandSign;
import me.melrania.app.bean.DynamicCommentAdd;
import me.melrania.app.bean.DynamicCommentList;
import me.melrania.app.bean.DynamicDelete;
import me.melrania.app.bean.DynamicGetList;
import me.melrania.app.bean.DynamicGetSingle;
import me.melrania.app.bean.DynamicMessageList;
import me.melrania.app.bean.DynamicTopicList;
import me.melrania.app.bean.DynamicUserList;
import me.melrania.app.bean.FeedbackAdd;
import me.melrania.app.bean.FollowAdd;
import me.melrania.app.bean.FollowCancel;
import me.melrania.app.bean.FollowDynamicList;
import me.melrania.app.bean.FollowList;
import me.melrania.app.bean.HxUserInfo;
import me.melrania.app.bean.InviteGet;
import me.melrania.app.bean.PingPlusChargeGet;
import me.melrania.app.bean.PraiseDynamicAdd;
import me.melrania.app.bean.PraiseDynamicAdds;
import me.melrania.app.bean.PraiseGetList;
import me.melrania.app.bean.Profile;
import me.melrania.app.bean.PublishDynamic;
import me.melrania.app.bean.Push;
import me.melrania.app.bean.PushMessageList;
import me.melrania.app.bean.RechargeRateGet;
import me.melrania.app.bean.ReportAdd;
import me.melrania.app.bean.RewardRecordAdd;
import me.melrania.app.bean.SafetyCodeCheck;
import me.melrania.app.bean.SceneList;
import me.melrania.app.bean.SmallYApply;
import me.melrania.app.bean.SmallYGet;
import me.melrania.app.bean.SmallYModify;
import me.melrania.app.bean.TopicGetList;
import me.melrania.app.bean.TrystOrdersAdd;
import me.melrania.app.bean.TrystOrdersAgree;
import me.melrania.app.bean.TrystOrdersCommentAdd;
import me.melrania.app.bean.TrystOrdersCommentList;
import me.melrania.app.bean.TrystOrdersDisagree;
import me.melrania.app.bean.TrystOrdersGetList;
import me.melrania.app.bean.UploadFile;
import me.melrania.app.bean.UserCarefullyChosenList;
import me.melrania.app.bean.UserContactGet;
import me.melrania.app.bean.UserFansList;
import me.melrania.app.bean.UserForgotPasswordGetSmsCode;
import me.melrania.app.bean.UserForgotPasswordModify;
import me.melrania.app.bean.UserHappyGirlList;
import me.melrania.app.bean.UserInfoModify;
import me.melrania.app.bean.UserLogin;
import me.melrania.app.bean.UserModifyPassword;
import me.melrania.app.bean.UserModifyPhone;
import me.melrania.app.bean.UserModifyPhoneGetSmsCode;
import me.melrania.app.bean.UserNearbyList;
import me.melrania.app.bean.UserNewList;
import me.melrania.app.bean.UserPersonalCenter;
import me.melrania.app.bean.UserRegister;
import me.melrania.app.bean.UserRegisterCheckCode;
import me.melrania.app.bean.UserRegisterGetSmsCode;
import me.melrania.app.bean.UserRegisterModifyInfo;
import me.melrania.app.bean.VersionGet;
import me.melrania.app.bean.WithdrawApply;
import me.melrania.app.bean.response.GetLoginPasswordResponse;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.QueryMap;

public interface ApiInterface {

    /**
     * The order of query parameters in the URL follows the map's iteration order, which HashMap
     * leaves undefined, and nothing here sorts them.
     */
    @GET("/rest")
    Call<VersionGet> versionGet(@QueryMap HashMap<String, Object> headers);

    /**
     * Method names and result beans do not always match: follow parses into FollowAdd, and reward,
     * setContact and getUserDynamicList below also parse into beans named differently from the
     * method.
     */
    @GET("/rest")
    Call<FollowAdd> follow(@QueryMap HashMap<String, Object> headers);

    /**
     * Because the map is the whole request, reusing one HashMap across calls also sends any keys
     * left over from an earlier request.
     */
    @GET("/rest")
    Call<FollowCancel> followCancel(@QueryMap HashMap<String, Object> headers);

    /**
     * A returned Call can be executed or enqueued only once. To repeat a request, clone the Call
     * or call this method again.
     */
    @GET("/rest")
    Call<BlockGetList> blockGetList(@QueryMap HashMap<String, Object> headers);

    /**
     * Nothing in this signature requires any particular key, so the map must already hold whatever
     * identifies the entry before the call is made.
     */
    @GET("/rest")
    Call<BlockDelete> blockDelete(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<BlockAdd> blockAdd(@QueryMap HashMap<String, Object> headers);

    /**
     * This method and the payment, withdrawal and account methods after it go out as GET query
     * strings, just like the read-only lookups, and only the map contents tell them apart.
     */
    @GET("/rest")
    Call<PingPlusChargeGet> pingPlusChargeGet(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<WithdrawApply> withdrawApply(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<CapitalAccountGet> capitalAccountGet(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<CouponGetList> couponGetList(@QueryMap HashMap<String, Object> headers);

    /**
     * Named accountInfoAdd but parsed into CapitalAccountInfoAdd, which shares the Capital prefix
     * with capitalAccountGet; accountGet further down uses a different bean.
     */
    @GET("/rest")
    Call<CapitalAccountInfoAdd> accountInfoAdd(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<AccountCharge> accountCharge(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<RechargeRateGet> rechargeRateGet(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<RewardRecordAdd> reward(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<TrystOrdersCommentList> trystOrdersCommentList(@QueryMap HashMap<String, Object> headers);

    /**
     * The tryst order comment list and comment add differ only in their result bean, so the map
     * alone decides whether the request lists or adds.
     */
    @GET("/rest")
    Call<TrystOrdersCommentAdd> trystOrdersCommentAdd(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<DemandGetMyPublish> demandGetMyPublish(@QueryMap HashMap<String, Object> headers);

    /**
     * One method covers two outcomes, so the wanted outcome has to travel as a map entry, because
     * the signature offers no other argument.
     */
    @GET("/rest")
    Call<DemandCancelOrConfirm> demandCancelOrConfirm(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<DemandGetSignUserList> demandGetSignUserList(@QueryMap HashMap<String, Object> headers);

    /**
     * Unlike demandCancelOrConfirm, agreeing and disagreeing on a tryst order are separate methods
     * with separate result beans.
     */
    @GET("/rest")
    Call<TrystOrdersDisagree> trystOrdersDisagree(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<TrystOrdersAgree> trystOrdersAgree(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<TrystOrdersGetList> trystOrdersGetList(@QueryMap HashMap<String, Object> headers);

    /*    用户部分 begin   */
    @GET("/rest")
    Call<UserLogin> userLogin(@QueryMap HashMap<String, Object> headers);

    /**
     * Registration spans several calls here (SMS code, code check, register, info update), and
     * this interface neither links them nor fixes their order.
     */
    @GET("/rest")
    Call<UserRegister> userRegister(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UploadFile> getUploadToken(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserRegisterGetSmsCode> userRegisterGetSmsCode(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserRegisterCheckCode> userRegisterCheckCode(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserRegisterModifyInfo> userRigisterInfo(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserPersonalCenter> userPersonalCenter(@QueryMap HashMap<String, Object> headers);

    /**
     * Parsed into UserInfoModify, a different bean from the UserRegisterModifyInfo used by
     * userRigisterInfo above, so the two responses are not interchangeable.
     */
    @GET("/rest")
    Call<UserInfoModify> modifyInfo(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserNearbyList> userNearbyList(@QueryMap HashMap<String, Object> headers);

    /**
     * userModifyPhone and userModifyPhoneGetSmsCode are separate requests, as are the two
     * forgot-password calls below, and this interface does not express any required sequence
     * between them.
     */
    @GET("/rest")
    Call<UserModifyPhone> userModifyPhone(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserModifyPhoneGetSmsCode> userModifyPhoneGetSmsCode(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserModifyPassword> userModifyPassword(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserForgotPasswordModify> userForgotPasswordModify(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserForgotPasswordGetSmsCode> userForgotPasswordGetSmsCode(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserContactGet> userContactGet(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserCarefullyChosenList> getUserCarefullyChosenList(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserHappyGirlList> userHappyGirlGet(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserNewList> userNewListGet(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<ReportAdd> reportAdd(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<ContactSearch> setContact(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<InviteGet> inviteGet(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<FeedbackAdd> feedbackAdd(@QueryMap HashMap<String, Object> headers);

    /*    约活部分    */
    @GET("/rest")
    Call<SceneList> getSceneList(@QueryMap HashMap<String, Object> headers);

    /**
     * Named with the singular trystOrder prefix, unlike every other trystOrders method, so a
     * search on trystOrders misses it.
     */
    @GET("/rest")
    Call<TrystOrdersAdd> trystOrderAdd(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<AddHxConversation> addHxConversation(@QueryMap HashMap<String, Object> headers);

    /**
     * The only method whose result type comes from the bean.response package rather than bean.
     */
    @GET("/rest")
    Call<GetLoginPasswordResponse> getLoginPassword(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<HxUserInfo> getHxUserInfo(@QueryMap HashMap<String, Object> headers);

    /*   有求必沟部分begin   */
    @GET("/rest")
    Call<DemandAdd> demandAdd(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<DemandGetList> demandGetList(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<DemandSign> demandSign(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<DemandGetCharge> demandGetCharge(@QueryMap HashMap<String, Object> headers);

    /**
     * accountGet and capitalAccountGet return different beans, so code handling one response
     * cannot take the other.
     */
    @GET("/rest")
    Call<AccountGet> accountGet(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<AccountDetailGetList> accountDetailGetList(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<PraiseGetList> praiseGetList(@QueryMap HashMap<String, Object> headers);

    /**
     * Sends everything in the query string. addPraises at the end instead posts a JSON string as
     * praiseJson in a form body and parses into PraiseDynamicAdds.
     */
    @GET("/rest")
    Call<PraiseDynamicAdd> addPraise(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<Profile> getUserDynamicList(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<SafetyCodeCheck> safetyCodeCheck(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<SmallYModify> smallYModify(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<SmallYGet> smallYGet(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<SmallYApply> smallYApply(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<Push> push(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<PushMessageList> pushMessageList(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<FollowList> getFollowList(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<UserFansList> getFansList(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<TopicGetList> getTopicList(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<DynamicGetList> dynamicGetList(@QueryMap HashMap<String, Object> headers);

    /**
     * Sends everything in the query string. publicDynamic below returns the same PublishDynamic
     * bean but carries materialJson in a POST form body.
     */
    @GET("/rest")
    Call<PublishDynamic> dynamicPublish(@QueryMap HashMap<String, Object> headers);

    @FormUrlEncoded
    @POST("/rest")
    Call<PublishDynamic> publicDynamic(@QueryMap HashMap<String, Object> headers, @Field("materialJson") String json);

    @GET("/rest")
    Call<DynamicDelete> dynamicDelete(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<DynamicCommentList> dynamicCommentGetList(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<DynamicCommentAdd> dynamicCommentAdd(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<DynamicTopicList> getDynamicTopicList(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<DynamicUserList> dynamicUserList(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<FollowDynamicList> followDynamicList(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<DynamicGetSingle> dynamicGetSingle(@QueryMap HashMap<String, Object> headers);

    @GET("/rest")
    Call<DynamicMessageList> dynamicMessageList(@QueryMap HashMap<String, Object> headers);

    @FormUrlEncoded
    @POST("/rest")
    Call<PraiseDynamicAdds> addPraises(@QueryMap HashMap<String, Object> headers, @Field("praiseJson") String android);
}
