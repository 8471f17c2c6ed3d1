/*
 * Holds a notice's description text and integer type, both fixed at construction.
 */
package app.viewmodel

class NotifyMessage(description : String, notifyType : Int) {

    val description = description
    val notifyType = notifyType
}
