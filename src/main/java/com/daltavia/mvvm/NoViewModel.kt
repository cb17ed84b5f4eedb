/*
 * Concrete view model built from only an Application, leaving model null.
 */
package com.daltavia.mvvm

import android.app.Application

class NoViewModel(application: Application) : BaseViewModel<BaseModel>(application) {
}
