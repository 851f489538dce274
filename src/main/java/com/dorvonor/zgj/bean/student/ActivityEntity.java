/*
 * Declares no fields, so deserializing into it keeps nothing from the response.
 */
package com.dorvonor.zgj.bean.student;

public class ActivityEntity {
}
