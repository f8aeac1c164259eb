/*
 * Single callback that passes one Studentdatum to whatever implements it.
 */
package com.galrera.comuteparent.interfaces;

import com.galrera.comuteparent.pojos.studentslist.Studentdatum;

public interface OnItemClickListener {
    void onItemClick(Studentdatum studentDatum);
}
