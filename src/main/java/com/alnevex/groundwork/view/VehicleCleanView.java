/*
 * Adds to BaseView submit success with and without a ScanChangeBody, a check success carrying one,
 * and methods receiving image URL lists.
 */
package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.reponse.ScanChangeBody;

import java.util.List;

public interface VehicleCleanView extends BaseView{
    void subSuc();
    void uploadImgs(List<String> imgUrls);
    void bindImage(List<String> imagesUrl);
    void subSuc(ScanChangeBody scanChangesBody);
    void checkSuc(ScanChangeBody scanChangesBody);
}
