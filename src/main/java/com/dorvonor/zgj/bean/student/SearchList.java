/*
 * Serializable marker with no fields or methods of its own.
 */
package com.dorvonor.zgj.bean.student;

import java.io.Serializable;

public class SearchList implements Serializable {
}
