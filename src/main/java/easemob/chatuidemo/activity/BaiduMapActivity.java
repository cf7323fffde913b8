package easemob.chatuidemo.activity;

/**
 * 地图页面
 *
 */
public class BaiduMapActivity extends BaseActivity  {
}
