package com.brarefen.common.base;

import androidx.lifecycle.ViewModel;

/**
 * The view model type of a page; the pages here keep their state in their views.
 */
public class PageViewModel extends ViewModel {
}
