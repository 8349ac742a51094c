/*
 * Abstract chat row model whose Y override returns one fixed constant.
 */
package app.chat.list2;

import app.chat.ui.ChatItemModel;

public abstract class ChatItemBaseModel extends ChatItemModel {
  @Override
  public int Y() {
    return 2131558637;
  }
}
