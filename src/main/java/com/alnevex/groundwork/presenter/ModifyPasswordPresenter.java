/*
 * Sends a password change through UserDao with the current token and reports the result to
 * ModifyPasswordView. When a body arrives, the server message is shown, and modifySuc is called
 * only if the state flag is true. No loader is shown or hidden here, and UserDao is set in
 * onViewAttached, so the view must be attached first.
 */
package com.alnevex.groundwork.presenter;

import com.alnevex.groundwork.MyApplication;
import com.alnevex.groundwork.app.base.ManagerFactory;
import com.alnevex.groundwork.app.dao.UserDao;
import com.alnevex.groundwork.model.reponse.ModifyPassResponse;
import com.alnevex.groundwork.view.ModifyPasswordView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordView> {

    private UserDao userDao;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        userDao = ManagerFactory.getFactory().getManager(UserDao.class);
    }


    /**
     * The parameters are passed to modifyPassWord in the order received: confirmation, new
     * password, then old password.
     */
    public void modifyPass(String 	confirmPass, String newPass, String oldPass){
        userDao.modifyPassWord(MyApplication.token, confirmPass, newPass, oldPass).enqueue(new Callback<ModifyPassResponse>() {
            @Override
            public void onResponse(Call<ModifyPassResponse> call, Response<ModifyPassResponse> response) {
                if(response != null && response.body() != null){
                    if(getView()!=null){
                        getView().showMsg(response.body().getMessage());
                        if(response.body().isState()){
                            getView().modifySuc();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ModifyPassResponse> call, Throwable t) {
                if(getView()!=null){
                    // A transport failure shows a fixed message asking the user to check the
                    // network.
                    getView().showMsg("请检查网络");
                }
            }
        });
    }

}
