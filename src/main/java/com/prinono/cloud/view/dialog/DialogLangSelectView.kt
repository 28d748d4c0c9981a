/*
 * Shows a bottom sheet listing a follow-the-system entry and then the locale items from
 * LocaleUtils; tapping a row applies that locale through LocaleManager and relaunches the app.
 * onCreate builds the list, logs the system and current locales, and binds each row's text from
 * the item's desc.
 */
package com.prinono.cloud.view.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cloud.CloudLog
import app.prefs.LocaleUtils
import app.prefs.ResourceUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.ld.playstream.R
import com.ld.projectcore.entity.BaseItem
import com.lxj.xpopup.core.BottomPopupView
import locale.LocaleManager
import java.util.Locale

class DialogLangSelectView(context: Context) : BottomPopupView(context) {
    private var recyclerView: RecyclerView? = null

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.cancel).setOnClickListener { v: View? -> onCancelClick(v) }
        val systemLocale = LocaleManager.getSystemLocale()
        CloudLog.infoSafe(TAG,"system: %s locale: %s",systemLocale, LocaleManager.getCurrentLocale());
        val list = ArrayList<BaseItem>()
        // This first row is marked by id -1. Its name holds the system language tag and its desc
        // is the localized follow-the-system label.
        list.add(BaseItem(-1,systemLocale.toLanguageTag(),"", ResourceUtils.getString(R.string.follow_the_system)))
        list.addAll(LocaleUtils.getLocaleItems().values)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView!!.linear().setup {
            addType<BaseItem>(R.layout.dialog_lang_select_item)
            onClick(R.id.root) {
                val baseItem = getModel<BaseItem>()
                // Row names are parsed as BCP 47 language tags, so "fr-FR" gives French (France).
                val locale = Locale.forLanguageTag(baseItem.name)
                // id -1 is the "follow the system" entry
                if (baseItem.id == -1) {
                    // The system locale is queried again at tap time instead of reusing the tag
                    // stored in the row.
                    LocaleManager.applyLocale(context, LocaleManager.getSystemLocale())
                    com.blankj.utilcode.util.AppUtils.relaunchApp(false)
                } else {
                    LocaleManager.applyLocale(context, locale)
                    com.blankj.utilcode.util.AppUtils.relaunchApp(false)
                }
            }
            onBind {
               val baseItem = getModel<BaseItem>()
                val textView = findView<TextView>(R.id.langItem)
                // Rows display desc; name is used only as the locale tag.
                textView.text = baseItem.desc
            }
        }.models =list

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_lang_select
    }


    companion object{
        val TAG = "Language--DialogLangSelectView:"
    }
}
