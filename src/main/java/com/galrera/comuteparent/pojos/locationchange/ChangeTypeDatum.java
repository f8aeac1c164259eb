package com.galrera.comuteparent.pojos.locationchange;

/**
 * One entry of ChangeLocationPojo.changeTypeData. Nothing reads its members, so none are mapped;
 * Gson skips the keys.
 */
public class ChangeTypeDatum {
}
