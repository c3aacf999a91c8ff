/*
 * Plain record of named, counted and indexed values tied to its owning MainControl, with no
 * behaviour of its own.
 */
package com.BelvoLio.PhoneRemoteControl;

final class ControlInfo {
   String name;
   int count;
   String text;
   String value;
   int index;
   int limit;
   final MainControl mainControl;

   ControlInfo(MainControl control) {
      this.mainControl = control;
   }
}
