/*
 * Delete callback for a tag that receives its position and a possibly null tag.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.AllTags

interface DeleteTagListener {
  public  fun onDelete(position:Int, allTags: AllTags?)
}
