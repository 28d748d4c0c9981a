/*
 * Empty view model with no state or behaviour of its own.
 */
package com.prinono.cloud.view.room;

import androidx.lifecycle.ViewModel;

public class TabRoomViewModel extends ViewModel {
}
