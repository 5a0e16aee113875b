/*
 * Drives SNS posting and reports every outcome asynchronously through SnsPostingUseCaseOutput
 * rather than through return values. On Twitter, sendTweet uploads the image first and posts the
 * text only after the upload succeeds. On Facebook, loginFacebook starts a web-view login with
 * page permissions and registers a result callback. The activity must then forward its
 * onActivityResult to onResultsCallBackManager so that this callback fires. faceBookPostCheck
 * checks the text length, the user profile and the publish permission before sharing a photo with
 * the message. The Context is used to look up the localized error strings returned with each
 * failure.
 */
package com.dradania.babygconnected.ext.gsquad.domain.usecase.share.sns;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.view.share.sns.SnsPostingActivity;
import com.dradania.babygconnected.ext.gsquad.util._Log;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Media;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.MediaService;
import com.twitter.sdk.android.core.services.StatusesService;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * One CallbackManager, created lazily, is shared by loginFacebook and onResultsCallBackManager, so
 * the login callback and the forwarded activity results go through the same manager instance.
 */
public class SnsPostingUseCase {

    /** LOG TAG *//*TAGは英語大文字に変更しないでください。*/
    /*パッケージ外に公開しないクラスや、privateのメンバの場合のTAGの付け方*/
    private static final String TAG = "SnsPostingUseCase";

    //TAG NAME
    /* ===============================================================================================
     * 実行した順に　定数定義→変数定義→コンストラクタ→メソッド　で実装してください。
     * ===============================================================================================
     */
    /*===============================================================================================
     * 定数
     * ===============================================================================================*/
    /** permission  Facebook Page **/
    private static final String PERMISSION = "publish_actions";

    /** Twitter Post max charStr **/
    private static final String MAX_TEXT_COUNT_TW = "140";
    /** Facebook Post max charStr **/
    private static final String MAX_TEXT_COUNT_FB = "2048";

    //Facebookログイン時に必要なパーミッション定義
    private static final String PERMISSION1 = "publish_pages";
    /**
     * PERMISSION2 is requested at login together with PERMISSION1, but hasPublishPermission checks
     * only PERMISSION1 before a post.
     */
    private static final String PERMISSION2 = "manage_pages";



    /*===============================================================================================
     *CallBack
     * ===============================================================================================*/
    //callback
    private SnsPostingUseCaseOutput callback;

    /**
     * Used to resolve the error strings passed to the callback and to initialize Fabric in the
     * constructor.
     */
    private Context context;

    /*===============================================================================================
     * 変数
     * ===============================================================================================*/

    //Facebook CallBack
    private CallbackManager callbackManager;

    /*===============================================================================================
     * コンストラクタ
     * ===============================================================================================*/
    public SnsPostingUseCase(SnsPostingUseCaseOutput callback, Context context) {
        this.context = context;
        this.callback = callback;

        //ユースケースのsnsポスティング時にTwitterのセッションチェック
        TwitterSession session = Twitter.getSessionManager().getActiveSession();

        // null でなければログイン済み
        if( session == null ){
            // Initialize Fabric (includes Twitter)
            TwitterAuthConfig authConfig = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
            // Fabric is initialized with the Twitter kit only when no active session exists; if a
            // session is already present, this step is skipped.
            Fabric.with(context, new Twitter(authConfig));
        }

    }

    /*===============================================================================================
     * メソッド
     * ===============================================================================================*/

    //Facebookログイン状態
    public void loginFacebook(SnsPostingActivity snsPostingActivity) {

        // Whichever of this method or onResultsCallBackManager runs first creates the manager, and
        // later calls reuse it.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        //Set the behavior
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_VIEW_ONLY);

        //Facebookからのデータ取得時に必要なPermissionを設定
        LoginManager.getInstance().logInWithPublishPermissions(snsPostingActivity,
                Arrays.asList(PERMISSION1, PERMISSION2));


        // The callback is registered after the login request is sent; it fires only when the
        // result reaches callbackManager through onResultsCallBackManager.
        LoginManager.getInstance().registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>()
                {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "faceBookPostCheck! facebook login success ");
                        callback.onFacebookLoginResults(true, "");
                    }

                    @Override
                    public void onCancel() {
                        Log.w(TAG, "faceBookPostCheck! facebook login canceled");
                        //キャンセルしてもコールバックを返す
                        callback.onFacebookLoginResults(true, "");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e(TAG, "faceBookPostCheck! facebook login error");
                        exception.printStackTrace();
                        // A login error returns the same sqw_error_600_001 message that
                        // faceBookPostCheck uses when the profile or permission is missing.
                        String alertMessage = context.getString(R.string.sqw_error_600_001);
                        callback.onFacebookLoginResults(false, alertMessage);
                    }
                }
        );
    }

    //Facebookアカウントのログアウト
    public static void logOutFacebook(){

        //ログアウト処理をします
        LoginManager.getInstance().logOut();

    }

    //Twitterアカウントのログアウト
    public static void logOutTwitter(){
        //twitterのログアウト
        Twitter.logOut();
    }

    /**
     * Twitterアカウントへの実行
     * @param txtSnsText 投稿本文
     * @param txtSnsTagUrlText タグ・URL文字列
     * @param path 画像ファイルパス
     */
    public void sendTweet(String txtSnsText, String txtSnsTagUrlText, String path){
        // The combined text is logged before the null-callback check, so it is written even when
        // the method then returns without posting.
        Log.d("どんなメッセージだよ", txtSnsText + txtSnsTagUrlText);

        //コールバックがnullなら何もしない
        if (callback == null){
            return;
        }

        //ツイッターへ投稿するパラメータ
        final String margeMessage = txtSnsText + txtSnsTagUrlText;

        // Only the body is measured against the limit of 140, and the tag/URL text is not counted.
        // For example, a 141-character body is rejected even when the tag text is empty, while a
        // 140-character body passes whatever the tag length.
        if (Integer.valueOf(MAX_TEXT_COUNT_TW) < txtSnsText.length()){

            //文字数オーバー
            callback.sendTweetResults( false,context.getString(R.string.sqw_error_600_003));
            return;

        }

        //Twitter client
        TwitterApiClient twitterApiClient = TwitterCore.getInstance().getApiClient();

        // image file to upload
        _Log.d(path);
        // The path is used as given; if the file cannot be read, the failure surfaces through the
        // upload call rather than here.
        File photo = new File(path);
        RequestBody reqBody = RequestBody.create(MediaType.parse("image/*"), photo);

        //post メディアアップロード
        MediaService ms = twitterApiClient.getMediaService();
        // The upload request carries only the image body, so the tweet is not created until the
        // media id from this upload is available.
        Call<Media> mediaCall = ms.upload(reqBody, null, null);

        // The two calls are chained: the status update starts only inside a successful upload. A
        // failure of either the upload or the status update reports sqw_error_600_002.
        Callback<Media> media = new Callback<Media>() {

            @Override
            public void success(Result<Media> mediaResult) {
                _Log.d("mediaResult:"+mediaResult.toString());

                //post ツイート投稿
                StatusesService statusesService = twitterApiClient.getStatusesService();
                // The mediaIdString from the upload result, passed as the last argument, attaches
                // the uploaded image to this tweet.
                Call<Tweet> call = statusesService.update(margeMessage,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        false,
                        mediaResult.data.mediaIdString);


                // This runs asynchronously, so the result reaches the caller only through
                // sendTweetResults.
                call.enqueue(new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        Log.d("post success", "成功したよ！");
                        callback.sendTweetResults( true,"");
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        Log.d("post success", "失敗したやで");
                        callback.sendTweetResults( false,context.getString(R.string.sqw_error_600_002));
                    }
                });
            }

            @Override
            public void failure(TwitterException exception) {
                callback.sendTweetResults( false,context.getString(R.string.sqw_error_600_002));
            }
        };



        // enqueue returns at once, so sendTweet finishes before either network call completes.
        mediaCall.enqueue(media);




    }


    //Facebook OnActivityResult
    public void onResultsCallBackManager(int requestCode, int resultCode, Intent data) {

        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        // This must be called from the activity's onActivityResult after loginFacebook; otherwise
        // the login callback never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * FacebookFanページへの実行
     */
    //FBログインのアクセストークンが有効化されているかを確認

    public void faceBookPostCheck(String txtSnsText, String txtSnsTagUrlText,Bitmap shareImage   ){

        // The length check counts body plus tag text with no separator, so a 2000-character body
        // with 49 tag characters gives 2049, which exceeds 2048 and is rejected.
        String message = txtSnsText + txtSnsTagUrlText;

        // 文字数チェック
        // Facebook へのポスティングリミット 2048文字
        if (Integer.valueOf(MAX_TEXT_COUNT_FB) < message.length()) {
            // 文字数オーバー
            callback.sendFacebookPostResults(false, context.getString(R.string.sqw_error_600_003));
            return;
        }

        // user profile がある＆ publish_pages パーミッションがあるかを確認
        if ( hasProfile() && hasPublishPermission() ) {
            // Posting goes ahead only when both a current profile and the publish permission
            // exist; otherwise the caller gets the login error message.
            facebookPost(txtSnsText,txtSnsTagUrlText,shareImage);
        } else {
            // 指定のエラーメッセージ
            callback.sendFacebookPostResults( false, context.getString(R.string.sqw_error_600_001));
        }


    }
    /* Facebook 投稿処理 */
    // アクセストークン有効化されている場合のメッセージポスト処理
    private void facebookPost(String txtSnsText, String txtSnsTagUrlText,Bitmap shareImage){
        // The posted text puts a newline between body and tag text, so it is one character longer
        // than the text that was length-checked.
        String message = txtSnsText + "\n" + txtSnsTagUrlText;

        // 画像
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(shareImage)
                .build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        // ShareApi posts directly with the current access token and shows no dialog; the outcome
        // arrives in shareCallback.
        final ShareApi share = new ShareApi(content);
        share.setMessage(message);

        // 	Facebook ポストコールバック関数
        share.share(shareCallback);
    }

    //  Facebook ポストコールバック関数
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        // Cancel is only logged; the caller receives no sendFacebookPostResults call in this case.
        @Override
        public void onCancel() {
            Log.d("HelloFacebook", "Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("HelloFacebook", String.format("Error: %s", error.toString()));

            //指定のエラーメッセージを渡す
            callback.sendFacebookPostResults( false, context.getString(R.string.sqw_error_600_001));

        }

        @Override
        public void onSuccess(Sharer.Result result) {
            Log.d("HelloFacebook", "Success!");
            // Success is reported only when the result carries a post id; with a null id, the
            // caller receives no result.
            if (result.getPostId() != null) {
                callback.sendFacebookPostResults(true, "");
            }
        }
    };



    /**
     * Facebook アクセストークン有効確認
     *  アクセストークン有効確認(ユーザープロフィールがあるか？)　
     */
    private boolean hasProfile() {
        Profile profile = Profile.getCurrentProfile();
        // A null profile means no Facebook user profile is currently loaded, and this is treated
        // as not logged in.
        return (profile != null);
    }

    /**
     * Facebook パーミッション有効確認
     * アクセストークン有効確認(ユーザーがpublish_pagesパーミッションを持っているか？)
     *
     */
    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A null token returns false before getPermissions is called; otherwise the token's
        // permission set must contain publish_pages.
        return accessToken != null && accessToken.getPermissions().contains(PERMISSION1);
    }



}
