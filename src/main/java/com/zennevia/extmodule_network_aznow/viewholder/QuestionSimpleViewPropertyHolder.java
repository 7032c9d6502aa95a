/*
 * Adds nothing; its fields, accessors and toString all come from the question holder.
 */
package com.zennevia.extmodule_network_aznow.viewholder;

public class QuestionSimpleViewPropertyHolder extends QuestionViewPropertyHolder{
}
