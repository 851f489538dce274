/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.dorvonor.zgj.bean.student;

import java.io.Serializable;

public class DataTypeEntity implements Serializable {
}
