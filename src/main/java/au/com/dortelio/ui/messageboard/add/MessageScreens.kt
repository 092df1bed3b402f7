/*
 * Gives any BaseActivity two ways to open a picker seeded with the current choice; each is started
 * for a result, so the choice returns to that activity.
 */
package au.com.dortelio.ui.messageboard.add

import android.content.Intent
import app.config.NavigatorHolder.Navigator
import au.com.dortelio.entity.ContactEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.tagstaff.TagStaffActivity
import java.io.Serializable

/**
 * Opens the media picker with the media already chosen; the picked list comes back with request
 * code 108 under "intent_injury_media".
 */
fun BaseActivity.startMediaScreen(medias: List<MediaEntity>) {
    Navigator.openCamera(this, medias, false)
}

/**
 * Opens the people picker with the people already chosen; they come back with request code 101
 * under "intent_tag_people".
 */
fun BaseActivity.startContactScreen(contact: ContactEntity) {
    val intent = Intent(this, TagStaffActivity::class.java)
    // The user list is copied into an ArrayList so it can go into the intent as a Serializable,
    // whatever List type listUser is.
    intent.putExtra("intent_tag_people", ArrayList(contact.listUser) as Serializable)
    startActivityForResult(intent, 101)
}
