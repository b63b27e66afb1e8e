/*
 * Drives the login, personal tab, password change and log-out screens under Robolectric against
 * the server field of AppTestBase, checking what the user sees, what is stored and what the server
 * accepts. Tests launch or log in afresh, and the helpers reach each screen through real clicks,
 * taking the next started intent. Replies arrive asynchronously, so any check that depends on one
 * polls with waitFor. Stored values are read back through StorageHelper.
 */
package com.alnevex.groundwork;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.alnevex.groundwork.app.LoginActivity;
import com.alnevex.groundwork.app.MainActivity;
import com.alnevex.groundwork.app.ModifyPasswordActivity;
import com.alnevex.groundwork.app.MoreInfoActivity;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.UserDao;
import com.alnevex.groundwork.utils.StorageHelper;
import com.alnevex.groundwork.utils.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTestBase {

    /**
     * Typing this number shows the code-entry layout instead of the password field, unlike
     * PASSWORD_USER.
     */
    private static final String CODE_USER = "13100000001";

    /**
     * Logs in once to store a token, then clears the token in memory and stops the server. A fresh
     * launch must then restore the saved name and token and go straight to the main screen.
     */
    @Test
    public void startFillsSavedNameAndSkipsLoginWithTodaysToken() {
        // Nothing is stored before the first login, so the login button shows and the screen stays
        // open.
        LoginActivity first = launch();
        assertEquals(View.VISIBLE, first.findViewById(R.id.loginBtn).getVisibility());
        assertFalse(first.isFinishing());
        loginByPassword();
        String token = MyApplication.token;
        MyApplication.token = null;
        // With the server down, the skip has to come from storage alone.
        server.stop();
        LoginActivity login = launch();
        assertEquals(PASSWORD_USER, text(login, R.id.usernameEdit));
        assertEquals(token, MyApplication.token);
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /**
     * The send button starts a countdown and disables itself, login stays disabled until the full
     * code is typed, and success saves the user and opens the main screen.
     */
    @Test
    public void codeLoginOpensMainScreen() {
        LoginActivity login = launch();
        type(login, R.id.usernameEdit, CODE_USER);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rlCodeLayout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.passwordLayout).getVisibility());
        login.findViewById(R.id.sendCodeTv).performClick();
        // Advances the main looper 100 ms at a time until the countdown text reads 59s; the timer
        // only ticks when the looper is idled.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return text(login, R.id.sendCodeTv).equals("59s");
        });
        assertFalse(login.findViewById(R.id.sendCodeTv).isEnabled());
        // The code the test server issued for this number.
        String code = server.sentCode(CODE_USER);
        // Dropping the first character leaves the code one short, so login must stay disabled.
        type(login, R.id.etCodeEdit, code.substring(1));
        assertFalse(login.findViewById(R.id.loginBtn).isEnabled());
        type(login, R.id.etCodeEdit, code);
        assertTrue(login.findViewById(R.id.loginBtn).isEnabled());
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        assertSaved(CODE_USER);
        next(login, MainActivity.class);
    }

    /**
     * After a refusal the send button must be enabled again, so a corrected number can still
     * request a code.
     */
    @Test
    public void refusedNumberLetsCorrectedNumberAskForCode() {
        LoginActivity login = launch();
        type(login, R.id.usernameEdit, "13100000009");
        login.findViewById(R.id.sendCodeTv).performClick();
        waitFor(() -> "该手机号未注册".equals(toast()));
        assertTrue(login.findViewById(R.id.sendCodeTv).isEnabled());
        type(login, R.id.usernameEdit, CODE_USER);
        login.findViewById(R.id.sendCodeTv).performClick();
        // Success is judged on the server side: a code now exists for the corrected number.
        waitFor(() -> server.sentCode(CODE_USER) != null);
    }

    /**
     * A password user gets the password field instead of the code layout; the right password saves
     * the user and opens the main screen.
     */
    @Test
    public void passwordLoginOpensMainScreen() {
        LoginActivity login = launch();
        type(login, R.id.usernameEdit, PASSWORD_USER);
        assertEquals(View.VISIBLE, login.findViewById(R.id.passwordLayout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.rlCodeLayout).getVisibility());
        type(login, R.id.passwordEdit, PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        assertSaved(PASSWORD_USER);
        next(login, MainActivity.class);
    }

    /**
     * Each wrong credential shows the server's own message, and neither attempt finishes the
     * screen or starts another.
     */
    @Test
    public void wrongCodeOrPasswordShowsServerMessageAndStays() {
        LoginActivity login = launch();
        type(login, R.id.usernameEdit, CODE_USER);
        type(login, R.id.etCodeEdit, "123456");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        // Switching the number to PASSWORD_USER swaps to the password field on the same screen.
        type(login, R.id.usernameEdit, PASSWORD_USER);
        type(login, R.id.passwordEdit, "wrong99");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
    }

    /**
     * Checks the name on the personal tab, then the name, number, version and each outlet on the
     * more screen, and the toast shown when switchFiger is turned on.
     */
    @Test
    public void personalTabAndMoreInfo() {
        MainActivity main = loginByPassword();
        // Waits for outletsStr to be set before opening the more screen, whose outlet text is
        // checked below.
        waitFor(() -> MyApplication.outletsStr != null);
        View personal = personalTab(main);
        // The leading spaces are part of the displayed text, so the expected value includes them.
        assertEquals("    王建国", text(personal, R.id.menu_top_left));
        personal.findViewById(R.id.moreText).performClick();
        MoreInfoActivity more = next(main, MoreInfoActivity.class);
        assertEquals("王建国", text(more, R.id.txtUserName));
        assertEquals(PASSWORD_USER, text(more, R.id.txtMobile));
        assertEquals("1.0(1)", text(more, R.id.txtVersion));
        // Only containment is checked, so the order and separators of the outlets are free.
        for (String outlet : new String[]{"软件园网点", "天府三街网点", "春熙路网点"}) {
            assertTrue(text(more, R.id.txtOutlets).contains(outlet));
        }
        ((Switch) more.findViewById(R.id.switchFiger)).setChecked(true);
        assertEquals("onFailed:false", toast());
    }

    /**
     * The local checks run in order: empty fields, the 6-16 letters-and-digits rule, new equal to
     * old, then a mismatched confirmation. Only input that passes all four reaches the server,
     * which here rejects the wrong old password.
     */
    @Test
    public void modifyPasswordChecksInOrder() {
        ModifyPasswordActivity modify = openModifyPassword(loginByPassword());
        assertEquals("不能为空", submit(modify, PASSWORD, "", ""));
        // 123456 has no letter, so it fails the format rule before the confirmation is compared.
        assertEquals("密码必须由6-16位数字加字母组成", submit(modify, PASSWORD, "123456", "123456"));
        // The same value in all three fields trips the new-equals-old check.
        assertEquals("新旧密码不能一样", submit(modify, PASSWORD, PASSWORD, PASSWORD));
        // abc123 and abc124 both pass the format rule and differ from the old password, leaving
        // only the mismatch.
        assertEquals("新密码不一致", submit(modify, PASSWORD, "abc123", "abc124"));
        // All local checks pass, so the reply decides the outcome; its toast comes later, hence
        // the wait.
        submit(modify, "wrong99", "abc123", "abc123");
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(modify.isFinishing());
    }

    /**
     * After a successful change the old password is refused and the new one logs in, and the new
     * password never appears in the RetrofitLog output.
     */
    @Test
    public void changedPasswordLogsInAndOldIsRefused() {
        MainActivity main = loginByPassword();
        ModifyPasswordActivity modify = openModifyPassword(main);
        submit(modify, PASSWORD, "abc123", "abc123");
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", toast());
        // The request line, as server and proxy logs keep it, carries no password.
        assertTrue(ShadowLog.getLogsForTag("RetrofitLog").stream().noneMatch(log -> log.msg.contains("abc123")));
        // Logging out makes the following logins go through the login screen afresh.
        LoginActivity login = logOut(main);
        type(login, R.id.usernameEdit, PASSWORD_USER);
        type(login, R.id.passwordEdit, PASSWORD);
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "密码错误".equals(toast()));
        type(login, R.id.passwordEdit, "abc123");
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
    }

    /**
     * Log out must clear the token in memory, blank the stored token and date but keep the user
     * name, and the server must then refuse the old token.
     */
    @Test
    public void logOutClearsTokenAndReturnsToLogin() throws Exception {
        MainActivity main = loginByPassword();
        String token = MyApplication.token;
        LoginActivity login = logOut(main);
        assertNull(MyApplication.token);
        // saved() also uses an empty string as its default, so these asserts pass whether the keys
        // were blanked or removed.
        assertEquals("", saved("sys_token"));
        assertEquals("", saved("sys_loginDate"));
        assertEquals(PASSWORD_USER, text(login, R.id.usernameEdit));
        assertFalse(login.isFinishing());
        // Calls the service directly and synchronously with the old token, so the check is made on
        // the server side, not in the app.
        UserDao dao = ManagerFactory.getFactory().getManager(UserDao.class);
        assertEquals("登录已失效，请重新登录", dao.getPersonalInfo(token).execute().body().getMessage());
    }

    /**
     * Selects the second tab, idles the main looper so the fragment attaches, and waits until the
     * name reply has filled the header; the fragment is found by its tag.
     */
    private View personalTab(MainActivity main) {
        main.mTabHost.setCurrentTab(1);
        // Without idling, the tab's fragment transaction would not have run, and findFragmentByTag
        // would return null.
        ShadowLooper.idleMainLooper();
        View personal = main.getSupportFragmentManager().findFragmentByTag("我的").getView();
        waitFor(() -> text(personal, R.id.menu_top_left).contains("王建国"));
        return personal;
    }

    /**
     * Opens the password screen from the personal tab and builds it from the intent that was
     * started.
     */
    private ModifyPasswordActivity openModifyPassword(MainActivity main) {
        personalTab(main).findViewById(R.id.modifyPasswordText).performClick();
        return next(main, ModifyPasswordActivity.class);
    }

    /**
     * Fills all three fields, taps submit and returns the toast text at that moment; for outcomes
     * decided by the server, the caller must still wait for the later toast.
     */
    private static String submit(ModifyPasswordActivity modify, String old, String neu, String confirm) {
        type(modify, R.id.txtOldPass, old);
        type(modify, R.id.txtNewPass, neu);
        type(modify, R.id.txtComfirmPass, confirm);
        modify.findViewById(R.id.btnSubmit).performClick();
        return toast();
    }

    /** Logs out from the more screen and builds the login screen it opens. */
    private LoginActivity logOut(MainActivity main) {
        personalTab(main).findViewById(R.id.moreText).performClick();
        MoreInfoActivity more = next(main, MoreInfoActivity.class);
        more.findViewById(R.id.btnLogOut).performClick();
        waitFor(more::isFinishing);
        Intent intent = nextStarted(more);
        // The login screen must start a new task and clear the old one, so Back cannot return to
        // the logged-in screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        // Robolectric does not launch started activities itself, so the login screen is built from
        // the captured intent.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * A successful login must store the user name, today's date in yyyy-MM-dd form, and the same
     * non-empty token that is held in memory.
     */
    private void assertSaved(String user) {
        assertEquals(user, saved("sys_user_name"));
        // The date is computed here with the same pattern, so a run that crosses midnight could
        // see a mismatch.
        assertEquals(TimeUtil.convertToTime("yyyy-MM-dd", System.currentTimeMillis()), saved("sys_loginDate"));
        assertTrue(MyApplication.token.length() > 0);
        assertEquals(MyApplication.token, saved("sys_token"));
    }

    /**
     * Reads a stored value through StorageHelper, with an empty string as the default for a
     * missing key.
     */
    private static String saved(String key) {
        return (String) StorageHelper.getInstance(RuntimeEnvironment.getApplication()).getKeyVal(key, "");
    }
}
