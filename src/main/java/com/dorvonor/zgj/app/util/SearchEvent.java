/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.dorvonor.zgj.app.util;

public class SearchEvent {
}
