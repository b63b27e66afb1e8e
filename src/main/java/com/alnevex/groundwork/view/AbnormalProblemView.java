/*
 * Adds to BaseView the screen methods for a submit success, uploaded image URLs, vehicle body data
 * in two response shapes, body status and a list of image URLs.
 */
package com.alnevex.groundwork.view;

import com.alnevex.groundwork.model.reponse.VehicleBody;
import com.alnevex.groundwork.model.reponse.VehicleBodyResponse;
import com.alnevex.groundwork.model.reponse.VehicleBodyStatusResponse;

import java.util.List;

public interface AbnormalProblemView extends BaseView {
    void subSuc();

    void uploadImgs(List<String> imgUrls);

    void bindBody(VehicleBody bean);

    void bindBodyNew(VehicleBodyResponse data);

    void bindImage(List<String> imgsUrl);

    void bindBodyStatus(VehicleBodyStatusResponse response);
}
