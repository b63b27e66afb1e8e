package com.alnevex.groundwork;

import android.view.View;

import com.alnevex.groundwork.app.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensLoginScreen() {
        LoginActivity login = launch();
        assertEquals(View.VISIBLE, login.findViewById(R.id.usernameEdit).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginBtn).getVisibility());
    }
}
