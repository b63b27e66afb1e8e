/*
 * Declares no members, so it holds only what BaseModel declares.
 */
package com.alnevex.groundwork.model.reponse;

import com.alnevex.groundwork.model.BaseModel;

public class WorkMarkResponse extends BaseModel {

}
