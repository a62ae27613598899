/*
 * Login screen: an account field, a password field and a button, with an optional back button on
 * top. A tap sends both values through Async.taskLogin. On success the returned user's id goes
 * into AppShareData.userId, where later requests such as the cart call read it, and the screen
 * closes only if it was started with Extra equal to TASK_FINISH. A failure shows a toast.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import tsou.lib.base.AppShareData;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.UserInfoBean;
import tsou.lib.common.Async;
import tsou.lib.config.TsouRescourse;
import tsou.lib.util.ToastShow;

/**
 * The login screen. Extras "Extra" (int, TASK_FINISH closes it after a login) and
 * "ExtraHasBack" (boolean, shows a back button).
 */
public class LoadOrRegister extends Activity {

	/**
	 * The value callers put in the "Extra" extra to have the screen finish after a successful
	 * login.
	 */
	public static final int TASK_FINISH = 1;

	private EditText mAccount, mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.setBackgroundResource(TsouRescourse.drawable.bg_inbody);
		if (getIntent().getBooleanExtra("ExtraHasBack", false)) {
			page.addView(new UIFactory(this).backButton());
		}
		mAccount = new EditText(this);
		mAccount.setTag("account");
		mAccount.setHint("账号");
		page.addView(mAccount);
		mPassword = new EditText(this);
		mPassword.setTag("password");
		mPassword.setHint("密码");
		// The password variation masks typed characters and takes effect only combined with
		// TYPE_CLASS_TEXT.
		mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		page.addView(mPassword);
		Button login = new Button(this);
		login.setTag("login");
		login.setText("登录");
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		page.addView(login);
		setContentView(page);
	}

	private void login() {
		// The field text is read at tap time, so each tap sends the current contents.
		new Async(this).taskLogin(mAccount.getText().toString(), mPassword.getText().toString(),
				new Async.TaskStatusListener<AsyncResult<UserInfoBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<UserInfoBean> result, Async.LoadedFrom from) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							AppShareData.userId = result.t.getId();
							// Read from the launching Intent when the result arrives; any other
							// value, including the default 0, keeps the screen open after login.
							if (getIntent().getIntExtra("Extra", 0) == TASK_FINISH) {
								finish();
							}
						} else {
							new ToastShow(LoadOrRegister.this).show("登录失败");
						}
					}
				});
	}
}
