/*
 * Turns the brand select screen's items list into rows grouped by first letter. The constructor
 * fills positionIndex with the first position of each letter run, and getView shows a letter
 * header only on the first row of each run. Rows are recycled through BrandItemViewHolder.
 */
package com.BelvoLio.PhoneRemoteControl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tasogo.comm.BrandInfo;

final class BrandListAdapter
   extends BaseAdapter
{
    final Show_Brand_Select select;
    private LayoutInflater mInflater;

       public BrandListAdapter(Show_Brand_Select brandSelect)
       {
               this.select = brandSelect;
               this.mInflater = LayoutInflater.from(brandSelect);

               // 记录每个首字母第一次出现的位置
               for (int i = 0; i < brandSelect.items.size(); ++i)
               {
                       // Starting from a single space makes row 0 begin a run unless its letter is
                       // itself a space; with letters A, A, B, C the map becomes A to 0, B to 2, C
                       // to 3.
                       String previousLetter = " ";
                       if (i - 1 >= 0)
                               previousLetter = ((BrandInfo)brandSelect.items.get(i - 1)).getLetter();

                       String letter = ((BrandInfo)brandSelect.items.get(i)).getLetter();
                       if (!previousLetter.equals(letter))
                       {
                               String sectionLetter = ((BrandInfo)brandSelect.items.get(i)).getLetter();
                               // If a letter appears again in a later, separate run, put
                               // overwrites it, so the map keeps that later start.
                               brandSelect.positionIndex.put(sectionLetter, Integer.valueOf(i));
                       }
               }

       }

       @Override
       public final int getCount()
       {
               return this.select.items.size();
       }

       @Override
       public final Object getItem(int position)
       {
               return this.select.items.get(position);
       }

       @Override
       public final long getItemId(int position)
       {
               return position;
       }

       @Override
       public final View getView(int position, View convertView, ViewGroup parent)
       {
               BrandItemViewHolder holder;
               // A null convertView means no recycled row is available, so a new one is inflated
               // and its holder stored as the tag; otherwise the tag gives the holder back.
               if (convertView == null)
               {
                       convertView = this.mInflater.inflate(R.layout.brand_item, null);
                       holder = new BrandItemViewHolder(this.select, convertView);
                       convertView.setTag(holder);
               }
               else
               {
                       holder = (BrandItemViewHolder)convertView.getTag();
               }

               BrandInfo brand = (BrandInfo)this.select.items.get(position);
               holder.brandName.setText(brand.getName());
               holder.brandCode.setText(brand.getCode());
               holder.brandCode.setTag(Integer.valueOf(position));
               holder.brandName.setTag(Integer.valueOf(position));
               String previousLetter = " ";
               if (position - 1 >= 0)
                       previousLetter = ((BrandInfo)this.select.items.get(position - 1)).getLetter();

               String letter = ((BrandInfo)this.select.items.get(position)).getLetter();
               // The header must be set visible or gone on every call, because a recycled row may
               // still carry the state of the row it last showed.
               if (!previousLetter.equals(letter))
               {
                       holder.brandLetter.setVisibility(View.VISIBLE);
                       String sectionLetter = ((BrandInfo)this.select.items.get(position)).getLetter();
                       holder.brandLetter.setText(sectionLetter);
               }
               else
               {
                       holder.brandLetter.setVisibility(View.GONE);
               }

               return convertView;
       }
}
